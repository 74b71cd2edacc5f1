/*
 * Failure categories carried by CreateBotViewState.Error together with the throwable.
 */
package ai.gardetor.app.ui.createbot

enum class CreateBotError {
    NO_FACE,
    NO_CONNECTION,
    UNKNOWN
}
