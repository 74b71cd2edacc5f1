/*
 * Enumerates three image actions; the entries carry no extra data.
 */
package ai.gardetor.app.ui.chat.model

enum class ImageAction {
    NONE,
    UNLOCK,
    REQUEST
}
