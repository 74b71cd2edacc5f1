/*
 * A fact tag: FactTagViewHolder shows its title, and its text travels with it.
 */
package ai.gardetor.app.botcreation.ui.model

data class BotCreationFactTag(
    val title: String,
    val text: String
)
