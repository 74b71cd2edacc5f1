/*
 * Builds a click callback that first collapses the menu by clearing expanded, then passes the
 * chosen item to onItemSelected.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.ui.chat.model.ContextMenuItem
import androidx.compose.runtime.MutableState

internal fun itemClickAction(
    expanded: MutableState<Boolean>,
    onItemSelected: (ContextMenuItem) -> Unit,
    item: ContextMenuItem,
): () -> Unit = {
    expanded.value = false
    onItemSelected.invoke(item)
}
