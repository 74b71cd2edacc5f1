package ai.gardetor.app.base.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object KeyboardVisibilityEvent {

    /**
     * Reports IME visibility of the activity's content view whenever it changes, read from the
     * root insets on each layout pass. The listener is removed when the activity is destroyed.
     */
    fun setEventListener(activity: Activity, listener: KeyboardVisibilityEventListener) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        // Seeded with the current state, so layout passes report only a real change, never the
        // starting state.
        var wasOpen = isKeyboardVisible(contentView)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val isOpen = isKeyboardVisible(contentView)
            if (isOpen != wasOpen) {
                wasOpen = isOpen
                listener.onVisibilityChanged(isOpen)
            }
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    /**
     * False while the view has no root insets, for example before it is attached.
     */
    private fun isKeyboardVisible(view: View): Boolean =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
