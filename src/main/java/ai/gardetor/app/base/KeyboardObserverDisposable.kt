/*
 * This effect result unregisters the layout listener when its DisposableEffect leaves composition
 * or restarts.
 */
package ai.gardetor.app.base

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class KeyboardObserverDisposable(
    val observer: ViewTreeObserver,
    val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        observer.removeOnGlobalLayoutListener(listener)
    }
}
