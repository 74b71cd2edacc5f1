/*
 * Scrolls a lazy grid to the grid index whose mapped value matches a requested one, and records
 * that index as selected first. The map goes from grid index to value. The shared job reference
 * lets each new scroll cancel the one still running.
 */
package ai.gardetor.app.ui.store.screen

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import java.util.TreeMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScrollIndexSuspend constructor(
    private val map: TreeMap<Int, Int>,
    private val selected: MutableState<Int?>,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val gridState: LazyGridState
) {

    // Selects every grid index mapped to the given value and scrolls to it,
    // cancelling the scroll that is still running.
    public suspend fun invokeWithIndex(index: Int) {
        // TreeMap iterates keys in ascending order. If several keys share the value, each one
        // cancels the previous scroll, so the highest key ends up both selected and scrolled to.
        for (entry in this.map.entries) {
            val gridIndex: Int = entry.key
            if (entry.value == index) {
                this.selected.value = gridIndex
                val previousJob: Job? = this.jobRef.element
                if (previousJob != null) {
                    previousJob.cancel()
                }
                // The scroll is launched rather than awaited, so this method returns at once and
                // the next call can still cancel it.
                this.jobRef.element = this.scope.launch {
                    this@ScrollIndexSuspend.gridState.animateScrollToItem(gridIndex)
                }
            }
        }
    }
}
