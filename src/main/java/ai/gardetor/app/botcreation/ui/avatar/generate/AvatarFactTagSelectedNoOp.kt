/*
 * Stateless fact-tag listener that ignores every tag it is given.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag

internal object AvatarFactTagSelectedNoOp : (BotCreationFactTag) -> Unit {
    override fun invoke(tag: BotCreationFactTag) {
        // no-op
    }
}
