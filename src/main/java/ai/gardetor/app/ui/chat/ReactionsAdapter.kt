/*
 * Shows reactions as icon-and-label rows and reports taps as Selected events on a SharedFlow. A
 * row's click handler reads its current adapter position and passes it to one listener shared by
 * all holders. That listener looks the reaction up in dataSet and emits it from a new coroutine on
 * Dispatchers.Default. Taps made while nothing collects events are lost.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemReactionBinding
import ai.gardetor.app.utils.AppLogger
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ReactionsAdapter(val dataSet: List<Reaction>) : RecyclerView.Adapter<ReactionsAdapter.ViewHolder>() {
    /**
     * Created with no replay or buffer, so emit waits for each current collector and drops the
     * event when there are none.
     */
    private val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event>
        get() = _events

    sealed class Event {
        data class Selected(val type: Reaction) : Event()
    }

    class ViewHolder(private val itemBinding: ItemReactionBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var listener: OnClickListener? = null

        fun bind(reaction: Reaction) {
            try {
                // Reactions without their own case keep the "Funny" icon and label
                var icon = R.drawable.ic_funny
                var text = "Funny"
                // Icons here are chosen apart from reactionIconRes: UPVOTE_GENERAL, for example,
                // shows ic_funny and Funny here but maps to ic_upvote_accepted there.
                when (reaction) {
                    Reaction.UPVOTE_INSIGHTFUL -> {
                        icon = R.drawable.ic_insightful
                        text = "Insightful"
                    }
                    Reaction.DOWNVOTE_ROLE_MISMATCH -> {
                        icon = R.drawable.ic_role_mismatch
                        text = "Role mismatch"
                    }
                    Reaction.DOWNVOTE_OFFENSIVE -> {
                        icon = R.drawable.ic_offensive
                        text = "Offensive"
                    }
                    Reaction.DOWNVOTE_TOO_GENERAL -> {
                        icon = R.drawable.ic_too_general
                        text = "Too general"
                    }
                    Reaction.DOWNVOTE_MEANINGLESS -> {
                        icon = R.drawable.ic_meaningless
                        text = "Meaningless"
                    }
                    else -> {}
                }
                itemBinding.imageIcon.setImageResource(icon)
                itemBinding.textTitle.text = text

                // Replaced on every bind, so a recycled holder keeps one listener; adapterPosition
                // is taken at tap time and may be -1, which onClick ignores.
                itemBinding.root.setOnClickListener { view ->
                    try {
                        listener?.onClick(adapterPosition, this@ViewHolder)
                    } catch (e: Throwable) {
                        // Logged through AppLogger.e and swallowed, so a failing tap stays inside
                        // the click handler.
                        AppLogger.e(e)
                    }
                }
            } catch (e: Throwable) {
                AppLogger.e(e)
            }
        }

        interface OnClickListener {
            fun onClick(position: Int, holder: ViewHolder)
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Bind overwrites the icon, title and click listener, so nothing from a recycled row's
        // earlier reaction remains.
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            ItemReactionBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
        // One listener serves all holders, so the row is identified only by the position argument.
        viewHolder.listener = viewHolderClickListener
        return viewHolder
    }

    /**
     * Initialized in the constructor, so it is set before RecyclerView first calls
     * onCreateViewHolder.
     */
    private val viewHolderClickListener = object : ViewHolder.OnClickListener {
        override fun onClick(position: Int, holder: ViewHolder) {
            // Unscoped coroutine on Default; it keeps running if the view is gone. Positions
            // outside dataSet, such as -1 while a holder is removed, are ignored.
            val reaction = dataSet.getOrNull(position) ?: return
            CoroutineScope(Dispatchers.Default).launch {
                _events.emit(Event.Selected(reaction))
            }
        }
    }

    override fun getItemCount() = dataSet.size
}
