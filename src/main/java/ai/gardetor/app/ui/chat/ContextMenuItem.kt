/*
 * Menu actions, each carrying its own lowercase string value.
 */
package ai.gardetor.app.ui.chat

enum class ContextMenuItem(val value: String) {
    SHARE("share"),
    CLEAR("clear"),
    MUTE("mute"),
    UNMUTE("unmute"),
}
