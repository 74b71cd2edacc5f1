/*
 * Tag-click callback that receives the clicked tag and does nothing with it.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag

internal object DefaultTagClickListener : (BotCreationFactTag) -> Unit {

    override fun invoke(tag: BotCreationFactTag) {}
}
