/*
 * Binds a single emotion cell. It sets the cell's icon and label and adds a bordered foreground
 * when the cell is the selected one. Taps report the bound emotion to the callback.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.ui.model.getEmotionIconRes
import ai.gardetor.app.botcreation.ui.model.getEmotionLabelRes
import ai.gardetor.app.databinding.ItemEmotionBinding
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class EmotionViewHolder(
    private val itemBinding: ItemEmotionBinding,
    private val onClicked: (emotion: BotEmotion) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(emotion: BotEmotion, isSelected: Boolean) {
        // The listener is replaced on every bind because a recycled holder may now show a
        // different emotion.
        itemBinding.root.setOnClickListener({
            onClicked(emotion)
        })
        // Setting null when not selected removes a border left over from an earlier bind of this
        // reused view.
        itemBinding.root.foreground = if (isSelected)
            ContextCompat.getDrawable(itemBinding.root.context, R.drawable.bg_card_background_bordered)
        else null
        itemBinding.emojiImageView.setImageResource(getEmotionIconRes(emotion))
        itemBinding.emotionTextView.setText(getEmotionLabelRes(emotion))
    }
}
