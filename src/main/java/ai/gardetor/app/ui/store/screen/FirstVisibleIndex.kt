/*
 * Returns the grid state's first visible item index, read again on every call.
 */
package ai.gardetor.app.ui.store.screen

import androidx.compose.foundation.lazy.grid.LazyGridState

class FirstVisibleIndex(private val state: LazyGridState) : Function0<Int> {

    override fun invoke(): Int = state.firstVisibleItemIndex
}
