/*
 * Helpers that tie coroutine work to a lifecycle or a scope. doWhenStarted reruns its block each
 * time the owner reaches STARTED and cancels it when the owner falls below that state.
 * safeLaunchIn and consume collect a flow in a new job and log any thrown error rather than
 * passing it to the scope.
 */
package ai.gardetor.app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

inline fun LifecycleOwner.doWhenStarted(crossinline block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { block() } }
}

fun Flow<*>.safeLaunchIn(scope: CoroutineScope): Job {
    return scope.launch {
        try {
            // The predicate checks the launched coroutine's own scope, so collection stops once
            // that job is no longer active.
            takeWhile { isActive }.collect()
        } catch (e: Throwable) {
            AppLogger.logException(e)
        }
    }
}

/**
 * Runs block for each value while the scope is active, with the same error logging as
 * safeLaunchIn.
 */
fun <T> Flow<T>.consume(scope: CoroutineScope, block: suspend (T) -> Unit): Job =
    onEach(block).safeLaunchIn(scope)
