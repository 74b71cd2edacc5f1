/*
 * Shows each ProductItem as a RecyclerView row whose content is drawn by Compose inside an
 * inflated layout, with at most one row marked as selected. A tap on a row only reports its
 * position through onPlanSelected; the adapter does not change the selection by itself. The caller
 * applies the selection with updateSelectedPosition, which rebinds the affected rows.
 * selectedPosition starts at -1, which matches no row.
 */
package ai.gardetor.app.ui.subscription.adapter

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.databinding.ItemComposableBinding
import ai.gardetor.app.ui.subscription.model.ProductItem
import ai.gardetor.app.ui.subscription.view.EnergyItemView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView

class EnergyItemAdapter(
    var dataSet: List<ProductItem>?,
    private val onPlanSelected: (Int) -> Unit
) : RecyclerView.Adapter<EnergyItemAdapter.ViewHolder>() {

    class ViewHolder(
        private val binding: ItemComposableBinding,
        val onPlanSelected: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read when the tap happens rather than when the holder is built,
                // so it stays correct after the holder is recycled to another row.
                onPlanSelected.invoke(absoluteAdapterPosition)
            }
        }

        fun bind(product: ProductItem?, isSelected: Boolean) {
            product ?: return
            binding.composeView.setContent {
                AppTheme {
                    EnergyItemView(
                        product = product,
                        isSelected = isSelected
                    )
                }
            }
        }
    }

    var selectedPosition = -1
        private set

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemComposableBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        // The composition is kept through detach and reattach while rows scroll, and is released
        // only when the view tree's lifecycle is destroyed.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        return ViewHolder(binding, onPlanSelected)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(dataSet?.get(position), selectedPosition == position)
    }

    override fun getItemCount() = dataSet?.size ?: 0

    fun updateSelectedPosition(index: Int) {
        // The old row is refreshed before the field changes, so it redraws as unselected; for
        // example, moving from 1 to 3 rebinds rows 1 and 3 only.
        notifyItemChanged(selectedPosition)
        selectedPosition = index
        notifyItemChanged(selectedPosition)
    }
}
