package ai.gardetor.app.botcreation.ui.screen

/**
 * Action that does nothing.
 */
object CharacterCreationScreenNoOp: () -> Unit {
    /**
     * Evaluates to Unit, so callers needing a non-null click handler can pass this without side
     * effects.
     */
    override fun invoke() = Unit
}
