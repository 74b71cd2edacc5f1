/*
 * A reusable click handler object. It sets the shared flag to false and then passes
 * PERSONAL_DETAILS to the view model's report method.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import androidx.compose.runtime.MutableState

class ReportPersonalDetailsAction(private val state: MutableState<Boolean>, private val model: BotProfileViewModel) : () -> Unit {
    override fun invoke() {
        val reason = ReportInappropriate.PERSONAL_DETAILS
        state.value = false
        model.onReportInappropriateItemClicked(reason)
    }
}
