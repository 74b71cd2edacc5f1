/*
 * Lists three per-message menu actions; the entries carry no extra data.
 */
package ai.gardetor.app.ui.chat.model

enum class MessageMenuItem {
    COPY,
    EDIT,
    DELETE
}
