/*
 * Listener that ignores the removed tag, used as the default for TagsRow.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag

object NoOpRemoveListener : (BotCreationFactTag) -> Unit {
    override fun invoke(p1: BotCreationFactTag) {
    }
}
