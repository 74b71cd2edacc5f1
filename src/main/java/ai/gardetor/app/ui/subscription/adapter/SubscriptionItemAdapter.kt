/*
 * Binds paywall products into plan rows in a RecyclerView and tracks which row is selected. One
 * listener object is set on every holder when it is created. A tap on a row stores the selection,
 * rebinds all rows and then emits SelectionChanged on selectionFlow, so collectors read the new
 * selectedPosition after the event. A call to selectPosition from outside changes the selection
 * without emitting an event.
 */
package ai.gardetor.app.ui.subscription.adapter

import ai.gardetor.app.databinding.ItemPlanBinding
import ai.gardetor.app.utils.AppLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adapty.models.AdaptyPaywallProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SubscriptionItemAdapter(
    var dataSet: List<AdaptyPaywallProduct>?,
) : RecyclerView.Adapter<SubscriptionItemAdapter.ViewHolder>() {

    /**
     * The event carries no data, so a collector reads selectedPosition to learn which row was
     * chosen.
     */
    sealed class Event {
        object SelectionChanged : Event()
    }

    class ViewHolder(
        val binding: ItemPlanBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        var clickListener: OnClickListener? = null

        fun bind(product: AdaptyPaywallProduct?, isSelected: Boolean) {
            product ?: return
            try {
                // This view's selected state drives how the row's background reflects the
                // selection.
                binding.rootConstraintLayout.isSelected = isSelected

                binding.planHintText.text = product.localizedDescription
                binding.yearlyPriceText.text = product.price.localizedString
                binding.rootConstraintLayout.setOnClickListener { onItemClick(it) }
                // Show the title without its " (...)" suffix
                binding.planNameText.text =
                    if (product.localizedTitle.indexOf(" (") == -1) {
                        product.localizedTitle
                    } else {
                        // The title is cut at the first " (", so "Pro (Annual)" becomes "Pro".
                        product.localizedTitle.substring(
                            0,
                            product.localizedTitle.indexOf(" ("),
                        )
                    }
            } catch (t: Throwable) {
                // A failure while binding is logged, and the row keeps whatever fields were set
                // before the failure.
                AppLogger.logException(t)
            }
        }

        private fun onItemClick(v: View?) {
            // The position is read when the tap happens, so it is correct for whatever row this
            // recycled holder now shows.
            clickListener?.onClick(adapterPosition, this)
        }

        interface OnClickListener {
            fun onClick(position: Int, item: ViewHolder)
        }
    }

    /**
     * With no replay, an event emitted while nothing is collecting is not delivered later.
     */
    private val selectionEvents = MutableSharedFlow<Event>()
    val selectionFlow: SharedFlow<Event>
        get() = selectionEvents
    var selectedPosition = -1
        private set

    private val viewHolderClickListener = object : ViewHolder.OnClickListener {
        override fun onClick(position: Int, item: ViewHolder) {
            // The selection is stored before the event goes out, so collectors already see the new
            // position.
            selectPosition(position)

            // emit is a suspending call, so it runs in a coroutine on the main thread instead of
            // inside the click callback.
            CoroutineScope(Dispatchers.Main).launch {
                selectionEvents.emit(Event.SelectionChanged)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPlanBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false,
        )
        return ViewHolder(binding).also { vh ->
            vh.clickListener = viewHolderClickListener
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Only the row whose index equals selectedPosition is bound as selected; -1 matches none.
        viewHolder.bind(dataSet?.get(position), selectedPosition == position)
    }

    fun selectPosition(index: Int) {
        selectedPosition = index
        // Every row is rebound, which clears the previous selection without keeping track of the
        // old index.
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet?.size ?: 0
}
