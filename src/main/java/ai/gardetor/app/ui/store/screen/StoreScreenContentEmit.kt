/*
 * Coroutine block that emits one fixed value on the shared flow; emit can suspend until
 * subscribers accept it when no buffer space is free.
 */
package ai.gardetor.app.ui.store.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

private class StoreScreenContentEmit(
    private val flow: MutableSharedFlow<Int>,
    private val value: Int
): suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.emit(value)
    }
}
