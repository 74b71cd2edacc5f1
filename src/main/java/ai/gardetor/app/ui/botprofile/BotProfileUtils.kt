/*
 * Maps each context menu entry to its icon drawable, label string and theme color, and finds the
 * hosting AppCompatActivity for a Context. The three `when` blocks are expressions with no `else`,
 * so each one must cover every ContextMenuItem value, and a new entry will not compile until all
 * three map it.
 */
package ai.gardetor.app.ui.botprofile

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

fun ContextMenuItem.getActionIcon() = when (this) {
    ContextMenuItem.SHARE -> R.drawable.ic_share
    ContextMenuItem.CLEAR -> R.drawable.ic_erase
    // DELETE_CHAT and DELETE_BOT share one trash icon and are told apart only by their labels.
    ContextMenuItem.DELETE_CHAT, ContextMenuItem.DELETE_BOT -> R.drawable.ic_trash
    ContextMenuItem.EDIT -> R.drawable.ic_edit
    ContextMenuItem.MUTE -> R.drawable.ic_unmute
    ContextMenuItem.UNMUTE -> R.drawable.ic_mute
    ContextMenuItem.REPORT_INAPPROPRIATE -> R.drawable.ic_attention
    ContextMenuItem.MORE -> R.drawable.ic_more
}

fun ContextMenuItem.getActionLabel() = when (this) {
    ContextMenuItem.SHARE -> R.string.chat_popup_menu_item_share
    ContextMenuItem.CLEAR -> R.string.chat_popup_menu_item_clear_history
    ContextMenuItem.DELETE_CHAT -> R.string.chat_popup_menu_item_delete_chat
    ContextMenuItem.DELETE_BOT -> R.string.chat_popup_menu_item_delete_bot
    ContextMenuItem.EDIT -> R.string.chat_popup_menu_item_edit_bot
    ContextMenuItem.MUTE -> R.string.chat_popup_menu_item_mute
    ContextMenuItem.UNMUTE -> R.string.chat_popup_menu_item_unmute
    ContextMenuItem.REPORT_INAPPROPRIATE -> R.string.chat_popup_menu_item_report_inappropriate
    ContextMenuItem.MORE -> R.string.chat_popup_menu_item_more
}

@Composable
fun ContextMenuItem.getActionColor() = when (this) {
    ContextMenuItem.SHARE -> MaterialTheme.colorScheme.primary
    ContextMenuItem.CLEAR -> MaterialTheme.colorScheme.primary
    ContextMenuItem.DELETE_CHAT -> ExtendedTheme.colors.error
    ContextMenuItem.DELETE_BOT -> ExtendedTheme.colors.error
    ContextMenuItem.EDIT -> MaterialTheme.colorScheme.primary
    ContextMenuItem.MUTE -> MaterialTheme.colorScheme.primary
    ContextMenuItem.UNMUTE -> MaterialTheme.colorScheme.primary
    ContextMenuItem.REPORT_INAPPROPRIATE -> MaterialTheme.colorScheme.primary
    ContextMenuItem.MORE -> MaterialTheme.colorScheme.primary
}

/**
 * Steps down the chain of ContextWrapper.baseContext values until it reaches an AppCompatActivity.
 * If the chain ends at a context that is neither of these, the result is null. For example, a
 * plain Activity that is not an AppCompatActivity is unwrapped past and yields null.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
