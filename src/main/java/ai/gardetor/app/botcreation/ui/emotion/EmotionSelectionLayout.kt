/*
 * Compound view that shows a preview of the chosen emotion's answer text and icon above a
 * three-column grid of every BotEmotion value. setSelectedItem updates the preview and the grid's
 * highlight. The selection is also stored in a field so that each new adapter, created when the
 * view is attached, can restore it. Taps on the grid go through the adapter and are passed to the
 * listener set by setOnEmotionChangeListener.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.ui.model.getEmotionAnswerRes
import ai.gardetor.app.botcreation.ui.model.getEmotionIconRes
import ai.gardetor.app.databinding.LayoutEmotionSelectionBinding
import ai.gardetor.app.ui.GridSpacingItemDecoration
import ai.gardetor.app.utils.dpToPx
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

class EmotionSelectionLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var onEmotionClicked: (emotion: BotEmotion) -> Unit = {}
    private var selectedEmotion: BotEmotion? = null
    private var adapter: EmotionAdapter? = null

    private var _binding: LayoutEmotionSelectionBinding? = null

    /**
     * Throws if read while _binding is null; init sets it and nothing here clears it.
     */
    private val binding: LayoutEmotionSelectionBinding get() = _binding!!

    init {
        orientation = VERTICAL
        _binding = LayoutEmotionSelectionBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lambda reads the onEmotionClicked field on each tap, so a listener set after
        // attaching still receives clicks.
        adapter = EmotionAdapter(BotEmotion.values()) { botEmotion ->
            onEmotionClicked(botEmotion)
        }
        // Applies a selection that setSelectedItem stored while no adapter existed, such as one
        // made before the view was attached.
        adapter?.setSelectedEmotion(selectedEmotion)
        binding.emotionsRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 3,
                horizontalSpacing = 16.dpToPx(),
                verticalSpacing = 14.dpToPx(),
                includeEdge = false
            )
        )
        binding.emotionsRecyclerView.adapter = adapter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A new adapter is built on the next attach from the stored selectedEmotion.
        adapter = null
    }

    fun setSelectedItem(botEmotion: BotEmotion?) {
        // With nothing selected, the preview shows the neutral emotion
        binding.emotionAnswerTextView.setText(getEmotionAnswerRes(botEmotion ?: BotEmotion.NEUTRAL))
        binding.emojiImageView.setImageResource(getEmotionIconRes(botEmotion ?: BotEmotion.NEUTRAL))
        adapter?.setSelectedEmotion(botEmotion)
        // Kept so the next onAttachedToWindow can restore the highlight on its new adapter.
        selectedEmotion = botEmotion
    }

    fun setOnEmotionChangeListener(listener: (emotion: BotEmotion) -> Unit) {
        this.onEmotionClicked = listener
    }
}
