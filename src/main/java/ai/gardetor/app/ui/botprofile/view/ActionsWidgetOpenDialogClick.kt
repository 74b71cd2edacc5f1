/*
 * When invoked, this sets to true the one dialog flag matching menuItem (CLEAR, DELETE_BOT,
 * DELETE_CHAT, REPORT_INAPPROPRIATE or MORE), then forwards menuItem to onMenuItemClick whatever
 * the item was. It never sets a flag back to false.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.ui.chat.model.ContextMenuItem
import androidx.compose.runtime.MutableState

class ActionsWidgetOpenDialogClick() : () -> Unit {
    /**
     * An unset lateinit field throws when read. Only menuItem, onMenuItemClick and the flag
     * matching the current item are read in a call.
     */
    lateinit var menuItem: ContextMenuItem

    lateinit var showClearDialog: MutableState<Boolean>

    lateinit var showDeleteBotDialog: MutableState<Boolean>

    lateinit var showDeleteChatDialog: MutableState<Boolean>

    lateinit var showReportDialog: MutableState<Boolean>

    lateinit var showMoreDialog: MutableState<Boolean>

    lateinit var onMenuItemClick: (ContextMenuItem) -> Unit

    override fun invoke() {
        when (menuItem) {
            ContextMenuItem.CLEAR -> showClearDialog.value = true

            ContextMenuItem.DELETE_BOT -> showDeleteBotDialog.value = true

            ContextMenuItem.DELETE_CHAT -> showDeleteChatDialog.value = true

            ContextMenuItem.REPORT_INAPPROPRIATE -> showReportDialog.value = true

            ContextMenuItem.MORE -> showMoreDialog.value = true

            else -> {
            }
        }
        onMenuItemClick(menuItem)
    }
}
