package ai.gardetor.app.botcreation.ui.avatar

/**
 * No-op callback taking no arguments; invoking it has no effect.
 */
object AvatarSelectionViewLambda2 : Function0<Unit> {
    override fun invoke() {
    }
}
