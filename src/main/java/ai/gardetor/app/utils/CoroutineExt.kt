/*
 * Each function launches a block in the owner's lifecycleScope. The block starts whenever the
 * lifecycle reaches RESUMED or STARTED, is cancelled when it drops below that state, and restarts
 * from the top on return.
 */
package ai.gardetor.app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("NOTHING_TO_INLINE")
inline fun LifecycleOwner.launchOnResume(
    noinline block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        block()
    }
}

inline fun LifecycleOwner.launchOnStart(
    noinline block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        block()
    }
}
