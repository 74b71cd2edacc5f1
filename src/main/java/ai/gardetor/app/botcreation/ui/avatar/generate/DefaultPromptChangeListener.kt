/*
 * Prompt-change callback that takes the new prompt and does nothing.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

internal object DefaultPromptChangeListener : (String) -> Unit {

    override fun invoke(newPrompt: String) {}
}
