package ai.gardetor.app.botcreation.ui.screen

/**
 * Forwards the back click of the bot creation screen to the ViewModel.
 */
internal class BackClickAction(
    private val model: BotCreationViewModel,
) : () -> Unit {
    /**
     * Holds only the ViewModel, so the navigation decision stays in BackClickAction's model rather
     * than the UI.
     */
    override fun invoke() {
        model.onBackClicked()
    }
}
