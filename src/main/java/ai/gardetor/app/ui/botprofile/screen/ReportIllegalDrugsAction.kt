/*
 * A reusable click handler object. It sets the shared flag to false and then passes ILLEGAL_DRUGS
 * to the view model's report method.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import androidx.compose.runtime.MutableState

class ReportIllegalDrugsAction(private val state: MutableState<Boolean>, private val model: BotProfileViewModel) : () -> Unit {
    override fun invoke() {
        val reason = ReportInappropriate.ILLEGAL_DRUGS
        state.value = false
        model.onReportInappropriateItemClicked(reason)
    }
}
