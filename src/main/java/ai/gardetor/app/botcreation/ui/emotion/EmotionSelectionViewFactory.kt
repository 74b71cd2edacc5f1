package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import android.content.Context

/**
 * Builds the emotion selection view for an AndroidView and routes its picks to onChange.
 */
class EmotionSelectionViewFactory(
    private val onChange: (BotEmotion) -> Unit,
) : (Context) -> EmotionSelectionLayout {
    /**
     * Runs once when the view is created. The listener is set here, not in the update, so
     * recomposition never re-sets it.
     */
    override fun invoke(context: Context): EmotionSelectionLayout =
        EmotionSelectionLayout(context).apply { setOnEmotionChangeListener(onChange) }
}

/**
 * Pushes the current selection into the view on each recomposition.
 */
class EmotionSelectionViewUpdate(
    private val emotion: BotEmotion?,
) : (EmotionSelectionLayout) -> Unit {
    /**
     * A null emotion is passed to setSelectedItem unchanged.
     */
    override fun invoke(view: EmotionSelectionLayout) = view.setSelectedItem(emotion)
}
