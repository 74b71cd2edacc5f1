/*
 * Shows context-menu actions as icon-and-title rows and turns taps into Selected events on a
 * SharedFlow. Each row's click handler reads its current adapter position and passes it to one
 * listener shared by all holders. That listener looks the item up in dataSet and emits it from a
 * new coroutine. Callers collect events to react, and a tap made while nothing collects is lost.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemContextMenuBinding
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import ai.gardetor.app.utils.AppLogger
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ContextMenuAdapter(val dataSet: List<ContextMenuItem>) : RecyclerView.Adapter<ContextMenuAdapter.ViewHolder>() {
    /**
     * With no replay and no buffer, emit waits for every active collector to take the event, and
     * the event is dropped when there are none, so collection must already be running.
     */
    private val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event>
        get() = _events

    sealed class Event {
        data class Selected(val type: ContextMenuItem) : Event()
    }

    class ViewHolder(private val itemBinding: ItemContextMenuBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var listener: OnClickListener? = null

        fun bind(contextMenuItem: ContextMenuItem) {
            try {
                // Items matched by none of the cases below keep the ic_funny icon and an empty
                // title.
                var icon = R.drawable.ic_funny
                var text = ""
                when (contextMenuItem) {
                    ContextMenuItem.SHARE -> {
                        icon = R.drawable.ic_share
                        text = "Share"
                    }
                    ContextMenuItem.CLEAR -> {
                        icon = R.drawable.ic_delete_accent
                        text = "Clear history"
                    }
                    ContextMenuItem.MUTE -> {
                        icon = R.drawable.ic_mute
                        text = "Turn off the sound"
                    }
                    ContextMenuItem.UNMUTE -> {
                        icon = R.drawable.ic_unmute
                        text = "Turn on the sound"
                    }
                    else -> {}
                }
                itemBinding.imageIcon.setImageResource(icon)
                itemBinding.textTitle.text = text

                // Set again on each bind, replacing the old listener, so a recycled holder holds
                // only one; the position is read when tapped, not when bound.
                itemBinding.root.setOnClickListener { view ->
                    try {
                        // adapterPosition can be NO_POSITION (-1) during layout changes; the
                        // resulting index failure is thrown by onClick and caught here.
                        listener?.onClick(adapterPosition, this@ViewHolder)
                    } catch (e: Throwable) {
                        // Logged and swallowed, so a failed tap does not propagate out of the
                        // click handler.
                        AppLogger.logException(e)
                    }
                }
            } catch (e: Throwable) {
                AppLogger.logException(e)
            }
        }

        interface OnClickListener {
            fun onClick(position: Int, holder: ViewHolder)
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            ItemContextMenuBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
        // Every holder gets the same listener object, so the row is identified only by the
        // position argument.
        viewHolder.listener = viewHolderClickListener
        return viewHolder
    }

    /**
     * Property initializers run in the constructor, so this is already set before RecyclerView
     * first calls onCreateViewHolder, even though it is declared later in the file.
     */
    private val viewHolderClickListener = object : ViewHolder.OnClickListener {
        override fun onClick(position: Int, holder: ViewHolder) {
            // A fresh scope per click, tied to no lifecycle, so the emit can outlive the screen.
            // Index -1 or past the end throws here, inside the try in bind.
            val item = dataSet[position]
            // The item is fixed before launching, so the event carries the tapped entry.
            CoroutineScope(Dispatchers.Default).launch {
                _events.emit(Event.Selected(item))
            }
        }
    }

    override fun getItemCount() = dataSet.size
}
