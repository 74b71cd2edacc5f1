/*
 * Adapter for a list of voice names that tracks one selected and one playing position. The caller
 * changes these through the setters. The setters store the new position and request rebinds, and
 * onBindViewHolder turns the stored positions into the flags passed to each holder. Clicks go
 * straight from the holders to the onClick lambda.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.databinding.ItemVoiceBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BotVoicesAdapter(
    private val dataSet: Array<String>,
    private val onClick: (voice: String, position: Int) -> Unit,
) : RecyclerView.Adapter<BotVoiceViewHolder>() {
    /**
     * -1 means no row is selected or playing, so no position compares equal to it.
     */
    private var selectedPosition = -1
    private var playingPosition = -1

    override fun onBindViewHolder(botVoiceViewHolder: BotVoiceViewHolder, position: Int) {
        val isSelected = position == selectedPosition
        val isPlaying = position == playingPosition
        botVoiceViewHolder.bind(dataSet[position], position, isSelected, isPlaying)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BotVoiceViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return BotVoiceViewHolder(ItemVoiceBinding.inflate(inflater, viewGroup, false), onClick)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Only the new playing row is rebound; the previously playing row keeps its last bound look
     * until it is rebound for some other reason.
     */
    fun setPlayingPosition(position: Int) {
        playingPosition = position
        notifyItemChanged(playingPosition)
    }

    /**
     * Setting the same position does nothing. Moving from 2 to 5 rebinds row 2, so its check
     * clears, and then rebinds row 5, so its check fills.
     */
    fun setSelectedPosition(voiceSelected: Int) {
        if (voiceSelected != selectedPosition) {
            notifyItemChanged(selectedPosition)
            selectedPosition = voiceSelected
            notifyItemChanged(selectedPosition)
        }
    }
}
