/*
 * Lists chat menu actions, each paired with a string value equal to its lowercased constant name.
 */
package ai.gardetor.app.ui.chat.model

enum class ContextMenuItem(val value:String){
    SHARE("share"),
    CLEAR("clear"),
    MUTE("mute"),
    UNMUTE("unmute"),
    EDIT("edit"),
    DELETE_BOT("delete_bot"),
    DELETE_CHAT("delete_chat"),
    REPORT_INAPPROPRIATE("report_inappropriate"),
    MORE("more")
}
