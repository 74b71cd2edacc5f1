/*
 * Returns a callback that clears expanded and then sends ReportInappropriate.SPAM to onReport,
 * always in that order.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.ui.chat.model.ReportInappropriate
import androidx.compose.runtime.MutableState

internal fun reportSpamAction(
    expanded: MutableState<Boolean>,
    onReport: (ReportInappropriate) -> Unit,
): () -> Unit = {
    val reportInappropriate = ReportInappropriate.SPAM
    expanded.value = false
    onReport.invoke(reportInappropriate)
}
