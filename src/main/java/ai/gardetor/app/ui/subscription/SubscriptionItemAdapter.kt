/*
 * Shows subscription products as a single-choice list. Tapping a card stores its position, rebinds
 * every row so only that card appears selected, and emits SelectionChanged on a shared flow.
 * Callers collect getEvents() and then read getSelectedPosition() to learn which product was
 * picked. A null item list shows as empty.
 */
package ai.gardetor.app.ui.subscription

import ai.gardetor.app.databinding.ItemPlanBinding
import ai.gardetor.app.utils.AppLogger
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adapty.models.ProductModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SubscriptionItemAdapter(private var items: List<ProductModel>?) :
    RecyclerView.Adapter<SubscriptionItemAdapter.ViewHolder>() {

    sealed class Event {
        object SelectionChanged : Event()

    }

    /**
     * -1 means nothing is selected, so no row matches in onBindViewHolder.
     */
    private var selectedPosition = -1

    /**
     * Created without replay, so a collector that subscribes after a tap never sees that tap's
     * event.
     */
    private val eventFlow = MutableSharedFlow<Event>()
    fun getEvents(): SharedFlow<Event> = eventFlow

    private val itemClickListener: ViewHolder.OnClickListener = object : ViewHolder.OnClickListener {
        override fun onItemClick(position: Int, item: ViewHolder) {
            setSelectedPosition(position)

            // The event is emitted in a new coroutine on the main thread because emit suspends;
            // the selection is already stored by then.
            CoroutineScope(Dispatchers.Main).launch {
                eventFlow.emit(Event.SelectionChanged)
            }
        }
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        // Selection is decided by index equality, so it follows the stored position rather than
        // the product.
        holder.bind(item, position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)
        viewHolder.clickListener = itemClickListener
        return viewHolder
    }

    override fun getItemCount(): Int = items?.size ?: 0


    class ViewHolder(itemBinding: ItemPlanBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val binding = itemBinding
        var clickListener: OnClickListener? = null

        fun bind(item: ProductModel?, isSelected: Boolean) {
            // A null item leaves whatever a recycled row last showed.
            if(item == null)return
            try {
                binding.planCard.isSelected = isSelected
                binding.tvDescription.text = item.localizedDescription
                binding.tvPrice.text = item.localizedPrice
                // adapterPosition is read when the card is tapped, so the row's current position
                // is reported.
                binding.planCard.setOnClickListener { clickListener?.onItemClick(adapterPosition, this) }

                // Drop the parenthesized suffix from the store title
                var title = item.localizedTitle;
                // For example "Pro Monthly (Store Name)" becomes "Pro Monthly"; a title without "
                // (" stays whole.
                val index = title.indexOf(" (")
                if(index != -1){
                    title = title.substring(0,index)
                }

                binding.tvTitle.text = title
            } catch (e: Throwable) {
                // Any failure while filling the row is logged, and the row may be left partly
                // bound.
                AppLogger.e(e)
            }
        }

        interface OnClickListener {
            fun onItemClick(position: Int, item: ViewHolder)
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds all rows so the previously selected card clears.
        notifyDataSetChanged()
    }

    fun setItems(items: List<ProductModel>?) {
        // Only the reference is replaced; rows change when the adapter is next notified, for
        // example by setSelectedPosition.
        this.items = items
    }

}
