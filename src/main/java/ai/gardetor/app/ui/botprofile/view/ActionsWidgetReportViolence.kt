/*
 * Returns a callback that clears expanded and then sends ReportInappropriate.VIOLENCE to onReport,
 * always in that order.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.ui.chat.model.ReportInappropriate
import androidx.compose.runtime.MutableState

internal fun reportViolenceAction(
    expanded: MutableState<Boolean>,
    onReport: (ReportInappropriate) -> Unit,
): () -> Unit = {
    val reportInappropriate = ReportInappropriate.VIOLENCE
    expanded.value = false
    onReport.invoke(reportInappropriate)
}
