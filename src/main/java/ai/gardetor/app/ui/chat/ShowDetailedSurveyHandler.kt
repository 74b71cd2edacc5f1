/*
 * Forwards the chosen rating to the view model's detailed-survey request.
 */
package ai.gardetor.app.ui.chat

internal class ShowDetailedSurveyHandler(
    private val viewModel: ChatViewModel,
) : (Int) -> Unit {

    override fun invoke(rate: Int) {
        viewModel.onShowDetailedSurvey(rate)
    }
}
