/*
 * Pairs one fact's title with its text, both non-null strings.
 */
package ai.gardetor.app.ui.createbot

data class BotCreationFactTag(
    val title: String,
    val text: String
)
