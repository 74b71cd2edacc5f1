package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import android.content.Context

/**
 * Builds the voice selection view for an AndroidView and routes its picks to the callbacks.
 */
class VoiceSelectionViewFactory(
    private val onVoiceSelected: (SelectedVoice) -> Unit,
    private val onGroupSelected: (BotVoicesGroup) -> Unit,
) : (Context) -> VoiceSelectionLayout {
    /**
     * Listeners are attached once at creation, not on each update.
     */
    override fun invoke(context: Context): VoiceSelectionLayout =
        VoiceSelectionLayout(context).apply {
            voiceChangeListener = onVoiceSelected
            voiceGroupChangeListener = onGroupSelected
        }
}

/**
 * Pushes the current selection and group into the view on each recomposition.
 */
class VoiceSelectionViewUpdate(
    private val selectedVoice: SelectedVoice?,
    private val group: BotVoicesGroup,
) : (VoiceSelectionLayout) -> Unit {
    override fun invoke(view: VoiceSelectionLayout) {
        // A null selection leaves the view's voice as it was, but the group is always pushed.
        if (selectedVoice != null) view.setVoice(selectedVoice)
        view.setVoiceGroup(group)
    }
}
