/*
 * Requests focus whenever the window gains focus, including when it is already focused at the
 * start.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.WindowInfo

internal suspend fun requestFocusOnWindowFocus(
    windowInfo: WindowInfo,
    focusRequester: FocusRequester,
) {
    // Emits only on changes, so focus is requested once per focus gain; collecting lasts until
    // cancelled.
    snapshotFlow { windowInfo.isWindowFocused }
        .collect { isWindowFocused: Boolean ->
            if (isWindowFocused) {
                focusRequester.requestFocus()
            }
        }
}
