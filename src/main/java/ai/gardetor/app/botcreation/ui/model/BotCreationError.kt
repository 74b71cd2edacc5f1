/*
 * Kinds of failure the bot creation flow reports through ShowError.
 */
package ai.gardetor.app.botcreation.ui.model

enum class BotCreationError {
    NO_FACE, NO_CONNECTION,
    CHILD_DETECTED, UNKNOWN,
}
