/*
 * Tells the view model the survey was dismissed; it holds no state.
 */
package ai.gardetor.app.ui.chat

internal class SurveyDismissHandler(
    private val viewModel: ChatViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onSurveyDismissed()
    }
}
