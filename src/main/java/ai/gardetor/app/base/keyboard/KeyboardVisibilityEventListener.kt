/*
 * Callback that setEventListener calls with the new IME visibility.
 */
package ai.gardetor.app.base.keyboard

fun interface KeyboardVisibilityEventListener {
    fun onVisibilityChanged(isOpen: Boolean)
}
