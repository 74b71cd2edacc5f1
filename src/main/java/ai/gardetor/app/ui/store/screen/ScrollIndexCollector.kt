package ai.gardetor.app.ui.store.screen

import androidx.compose.runtime.MutableState
import java.util.TreeMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects first-visible grid indices, keeping the pending selection and the top-of-list flag in
 * step with scrolling.
 */
class ScrollIndexCollector<T>(
    private val selected: MutableState<Int?>,
    private val map: TreeMap<Int, Int>,
    private val onTopChanged: (Boolean) -> Unit,
    private val onScrollTo: (Int) -> Unit
) : FlowCollector<Int> {

    // Clears a pending selection once its index is reached; otherwise reports
    // the value of the entry at the index, or of the nearest lower one.
    private final suspend fun handleScrollIndex(scrollIndex: Int) {
        val currentSelected: Int? = this.selected.value
        if (currentSelected == null) {
            // An index that is a map key reports its own value; other indices report
            // the nearest lower key's value.
            if (this.map.get(scrollIndex) == null) {
                val previousEntry = this.map.lowerEntry(scrollIndex)
                if (previousEntry != null) {
                    val value: Int? = previousEntry.value
                    if (value != null) {
                        this.onScrollTo.invoke(value)
                    }
                }
            } else {
                this.map.get(scrollIndex)?.let { this.onScrollTo.invoke(it) }
            }
        } else if (currentSelected == scrollIndex) {
            this.selected.value = null
        }
        // Runs on every emission, whether or not a selection is pending; true only at index 0.
        this.onTopChanged.invoke(scrollIndex == 0)
    }

    override suspend fun emit(value: Int) {
        this.handleScrollIndex(value)
    }
}
