/*
 * Turns the pagination callbacks from scrolling into debounced load-more requests. Each
 * loadMoreItems call emits into a shared flow. The collector waits for 300 ms with no new event
 * before calling onLoadMoreItems, so a burst of scroll triggers gives a single request.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.base.view.PaginationScrollListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class MessagesPaginationListener(
    private val fragment: ChatFragment,
    manager: LinearLayoutManager,
) : PaginationScrollListener(manager) {

    /**
     * This flow has no replay and no buffer, so emit suspends until the collector takes the value.
     */
    private val loadMoreEvents = MutableSharedFlow<Unit>()

    /**
     * The listener must be built after the fragment's view exists, because reading
     * viewLifecycleOwner earlier throws.
     */
    init {
        // Debounce load-more requests coming from scrolling
        @OptIn(FlowPreview::class)
        loadMoreEvents
            .debounce(300)
            .onEach {
                fragment.viewModelMessages().onLoadMoreItems()
            }.launchIn(scope = fragment.viewLifecycleOwner.lifecycleScope)
    }

    override fun isLoading(): Boolean = false

    override fun isLastPage(): Boolean = false

    override fun loadMoreItems() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            loadMoreEvents.emit(Unit)
        }
    }
}
