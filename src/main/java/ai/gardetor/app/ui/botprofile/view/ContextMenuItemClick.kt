/*
 * Binds one ContextMenuItem to onItemClick so a no-argument click passes that item.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.ui.chat.model.ContextMenuItem

class ContextMenuItemClick(
    private val onItemClick: (ContextMenuItem) -> Unit,
    private val item: ContextMenuItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
