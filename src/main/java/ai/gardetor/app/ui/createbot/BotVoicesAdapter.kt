/*
 * Lists voice names as rows with one checked row and plays a sample of the tapped voice. The
 * adapter owns the selected position; each holder reports taps through its listener, which rebinds
 * the old and new rows, then plays the matching raw resource through the shared companion player.
 * voices must be assigned before the list is shown, since the item count reads it.
 */
package ai.gardetor.app.ui.createbot

import ai.gardetor.app.databinding.ItemVoiceBinding
import ai.gardetor.app.utils.AppLogger
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class BotVoicesAdapter : RecyclerView.Adapter<BotVoicesAdapter.ViewHolder>() {

    companion object {
        // Shared by all holders so that only one voice preview plays at a time
        var player: MediaPlayer? = null
    }

    lateinit var voices: Array<String>
    private val viewHolderClickListener = object : ViewHolder.OnClickListener {
        override fun onSelected(position: Int, item: ViewHolder) {
            // Rebinds the previously checked row before moving the selection, then the new one, so
            // the check moves from one row to the other.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
    }
    /**
     * Starts at the first voice, so that row shows as checked before any tap.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BotVoicesAdapter.ViewHolder {
        val binding = ItemVoiceBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding).apply {
            listener = viewHolderClickListener
        }
    }

    override fun onBindViewHolder(viewHolder: BotVoicesAdapter.ViewHolder, i: Int) {
        viewHolder.bind(voices[i], i == selectedPosition)
    }

    override fun getItemCount() = voices.size

    class ViewHolder(val itemBinding: ItemVoiceBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        interface OnClickListener {
            fun onSelected(position: Int, item: ViewHolder)
        }

        var listener: OnClickListener? = null


        fun bind(voice: String, isSelected: Boolean) {
            try {
                itemBinding.voiceTitle.text = voice

                itemBinding.checkEmpty.isVisible = !isSelected
                itemBinding.checkFill.isVisible = isSelected

                itemBinding.root.setOnClickListener {
                    try {
                        // Selection is updated before playback, so a failing sample still leaves
                        // the row checked, and the error is only logged.
                        listener?.onSelected(adapterPosition, this)
                        playVoice(voice)
                    } catch (e: Throwable) {
                        AppLogger.logError(e)
                    }
                }
            } catch (e: Throwable) {
                AppLogger.logError(e)
            }
        }

        fun playVoice(voice: String) {
            // Builds the resource name from the lowercased voice, for example "Deep" becomes
            // voice_deep in this package's raw folder.
            val resId = itemBinding.root.resources.getIdentifier(
                "voice_${voice.lowercase()}",
                "raw",
                "ai.gardetor.app"
            )

            // Stops and frees any preview still playing before replacing it, so the earlier player
            // does not keep its audio resources.
            player?.stop()
            player?.release()
            player = MediaPlayer.create(itemBinding.root.context, resId)
            player?.start()
            // Releases and clears the shared player once playback ends, so a later stop call is skipped.
            player?.setOnCompletionListener {
                it.release()
                player = null
            }
        }
    }
}
