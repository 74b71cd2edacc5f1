/*
 * Lets the user pick up to two bots from a list, keeping the choice as two adapter positions. A
 * click on a row's root view goes through the shared viewHolderClickListener, which updates the
 * slots, redraws every row and then reports both positions to onSelectionChanged. bots and
 * onSelectionChanged are lateinit, so both must be assigned before the list is measured or
 * clicked. Once both slots are filled, every other row is bound with the tint flag set.
 */
package ai.gardetor.app.ui.chats

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemBotSelectionBinding
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.utils.AppLogger
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load

class BotsSelectionAdapter: RecyclerView.Adapter<BotsSelectionAdapter.ViewHolder>() {
    /**
     * Receives the first and second selected positions, where -1 marks an empty slot.
     */
    lateinit var onSelectionChanged: (Int, Int) -> Unit
    lateinit var bots: List<Bot>
    /**
     * Both slots start at -1, so nothing is selected until a position is clicked.
     */
    var selectedPosition: Int = -1
        private set
    var secondSelectedPosition: Int = -1
        private set

    // Toggles the clicked position in one of the two selection slots
    private val viewHolderClickListener = object : ViewHolder.OnClickListener {
        override fun onItemClick(position: Int, item: ViewHolder) {
            if (position == selectedPosition) {
                selectedPosition = -1
            } else if (position == secondSelectedPosition) {
                secondSelectedPosition = -1
            } else if (selectedPosition == -1) {
                selectedPosition = position
            } else if (secondSelectedPosition == -1) {
                secondSelectedPosition = position
            }
            // A full redraw is used because one change can flip the tint of every row, not just
            // the clicked one.
            notifyDataSetChanged()
            onSelectionChanged(selectedPosition, secondSelectedPosition)
        }
    }

    class ViewHolder(
        private val binding: ItemBotSelectionBinding,
        private val clickListener: OnClickListener,
    ): RecyclerView.ViewHolder(binding.root) {
        interface OnClickListener {
            fun onItemClick(position: Int, item: ViewHolder)
        }

        private fun onItemClicked(view: View) {
            try {
                // If the holder has no position, -1 arrives here. It can only clear an already
                // empty slot, so the selection stays the same.
                clickListener.onItemClick(adapterPosition, this)
            } catch (e: Throwable) {
                AppLogger.logException(e)
            }
        }

        fun bind(bot: Bot, selected: Boolean, tint: Boolean) {
            try {
                // Falls back to Uri.EMPTY so load always receives a non-null value.
                val imgUri = bot.avatarUrl ?: Uri.EMPTY
                binding.ivAvatar.load(imgUri)

                binding.tvTitle.text = bot.name

                binding.ivSelected.setImageResource(
                    if (selected) {
                        R.drawable.check_fill
                    } else {
                        R.drawable.check_empty
                    }
                )

                binding.rootLayout.transitionToState(
                    if (tint) {
                        R.id.visibleState
                    } else {
                        R.id.invisibleState
                    },
                )

                // The listener is set again on each bind, and the position is read at click time,
                // so recycled holders report their current row.
                binding.root.setOnClickListener(
                    this::onItemClicked
                )
            } catch (e: Throwable) {
                AppLogger.logException(e)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
        = ViewHolder(
            ItemBotSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            viewHolderClickListener,
        )

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bot = bots[position]
        viewHolder.bind(
            bot,
            position == selectedPosition || position == secondSelectedPosition,
            !(selectedPosition == -1 || secondSelectedPosition == -1 || selectedPosition == position || secondSelectedPosition == position)
        )
    }

    override fun getItemCount(): Int
        = bots.size

}
