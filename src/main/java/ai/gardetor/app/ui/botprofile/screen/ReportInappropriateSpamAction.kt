/*
 * Callable handler that reports SPAM: it sets the shared Boolean state to false, then passes the
 * choice to the view model.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import androidx.compose.runtime.MutableState

class ReportInappropriateSpamAction(
    private val state: MutableState<Boolean>,
    private val model: BotProfileViewModel
) {
    operator fun invoke() {
        val selection = ReportInappropriate.SPAM
        // Cleared before the view model call, so the flag is already false when it reacts.
        state.value = false
        model.onReportInappropriateItemClicked(selection)
    }
}
