/*
 * Drops any click that arrives within 600 ms of the previous click.
 */
package ai.gardetor.app.base

internal class MultipleEventsCutterImpl(
    private val event: () -> Unit
) : MultipleEventsCutter {

    private var lastClickTime = 0L

    override fun onClick() {
        if (currentTime() - lastClickTime >= 600L) event()
        // This runs even for ignored clicks, so taps at 0, 500 and 1000 ms fire only the first
        // one.
        lastClickTime = currentTime()
    }

    private fun currentTime() = System.currentTimeMillis()

}
