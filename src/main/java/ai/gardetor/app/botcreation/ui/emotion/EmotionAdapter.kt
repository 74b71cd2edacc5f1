/*
 * Shows a fixed array of bot emotions in a RecyclerView with at most one marked as selected. The
 * adapter stores the selected value and passes a selected flag to each EmotionViewHolder when
 * binding it.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.databinding.ItemEmotionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmotionAdapter(
    private val dataSet: Array<BotEmotion>,
    private val onEmotionClicked: (botEmotion: BotEmotion) -> Unit,
) : RecyclerView.Adapter<EmotionViewHolder>() {

    private var selectedEmotion: BotEmotion? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionViewHolder {
        val binding = ItemEmotionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmotionViewHolder(binding, onEmotionClicked)
    }

    override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
        val emotion = dataSet[position]
        holder.bind(emotion, selectedEmotion == emotion)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setSelectedEmotion(botEmotion: BotEmotion?) {
        // The guard skips redraws when the same emotion is set again. The old position is read
        // before the field is overwritten, and both rows are then redrawn so one loses its
        // highlight and the other gains it. For example, moving from index 0 to 2 notifies rows 0
        // and 2.
        if (selectedEmotion != botEmotion) {
            val previousSelectedPosition = dataSet.indexOf(selectedEmotion)
            selectedEmotion = botEmotion
            val newSelectedPosition = dataSet.indexOf(botEmotion)
            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(newSelectedPosition)
        }
    }
}
