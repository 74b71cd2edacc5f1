/*
 * A () -> Unit that ignores every call, so invoking it has no effect.
 */
package ai.gardetor.app.botcreation.ui.emotion

object PreviewDismissAction : () -> Unit {
    override fun invoke() {}
}
