/*
 * Passes a clicked survey rating to the view model unchanged.
 */
package ai.gardetor.app.ui.chat

internal class SurveyRateHandler(
    private val viewModel: ChatViewModel,
) : (Int) -> Unit {

    override fun invoke(rate: Int) {
        viewModel.onSurveyRateClicked(rate)
    }
}
