package ai.gardetor.app.botcreation.ui.screen

/**
 * Forwards the close click of the bot creation screen to the ViewModel.
 */
internal class ExitClickAction(
    private val model: BotCreationViewModel,
) : () -> Unit {
    /**
     * Close is routed separately from back so the ViewModel can treat leaving the flow
     * differently.
     */
    override fun invoke() {
        model.onExitClicked()
    }
}
