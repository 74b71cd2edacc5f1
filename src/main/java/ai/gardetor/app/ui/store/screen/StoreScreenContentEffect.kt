/*
 * Coroutine block that waits 200 ms, then copies the selected category id into pageIndex and emits
 * it on eventFlow; nothing happens when no category is selected.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.ui.store.model.StoreViewState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

private class StoreScreenContentEffect(
    private val viewState: StoreViewState,
    private val pageIndex: MutableIntState,
    private val eventFlow: MutableSharedFlow<Int>
): suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // launch returns at once, so the caller is not held up by the delay, and the work is
        // cancelled along with scope.
        scope.launch {
            delay(200)

            viewState.selectedCategoryId?.also {
                pageIndex.intValue = it
                eventFlow.emit(it)
            }
        }
    }
}
