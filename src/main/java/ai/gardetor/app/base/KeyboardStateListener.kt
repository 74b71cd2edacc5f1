/*
 * Tracks the soft keyboard by re-reading window insets after each global layout pass and writing
 * Opened or Closed into a shared state. invoke registers that listener, and the returned
 * KeyboardObserverDisposable removes it again.
 */
package ai.gardetor.app.base

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class KeyboardStateListener : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * All three properties must be set before invoke runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    lateinit var keyboardState: MutableState<Keyboard>
    lateinit var observer: ViewTreeObserver

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardState(view, keyboardState)
        }
        observer.addOnGlobalLayoutListener(listener)
        return KeyboardObserverDisposable(observer, listener)
    }

    companion object {
        fun updateKeyboardState(view: View, state: MutableState<Keyboard>) {
            // Missing root insets give null, which is not equal to false, so in that case the
            // state falls back to Opened.
            state.value =
                if (ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == false) Keyboard.Closed else Keyboard.Opened
        }
    }
}
