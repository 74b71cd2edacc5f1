/*
 * Gives composables a callback that ignores any call arriving within the interval after the last
 * accepted one.
 */
package ai.gardetor.app.utils

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref

object ComposeUtils {

    @Composable
    fun debounceCompose(
        debounceIntervalMs: Long = 500L,
        action: (Any?) -> Unit
    ): (Any?) -> Unit {
        // Keying on action keeps the last-accepted time across recompositions, and a new action
        // resets it. The interval is captured here, so changing it alone has no effect.
        val debouncedAction = remember(action) {
            val released = Ref.LongRef()
            val callback: (Any?) -> Unit = { param ->
                val elapsedTime = SystemClock.elapsedRealtime()
                if (elapsedTime - released.element >= debounceIntervalMs) {
                    released.element = SystemClock.elapsedRealtime()
                    action(param)
                }
            }
            callback
        }
        return debouncedAction
    }
}
