/*
 * Shows a fixed list of pronoun choices as menu rows, marks the row at the given index with a
 * check icon, and passes the pronoun of any tapped row to the caller's callback. The adapter gives
 * each holder that callback and binds each row by its list position. The selected index is fixed
 * when the adapter is built, so tapping a row does not move the check mark by itself.
 */
package ai.gardetor.app.ui.preferences.adapter

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.databinding.ItemReactionBinding
import ai.gardetor.app.utils.toTextRes
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A selectedPosition outside 0 until items.size, such as -1, leaves every row unchecked.
 */
class PronounsAdapter(
    private val items: List<Pronoun>,
    private val selectedPosition: Int,
    private val onItemClick: (Pronoun) -> Unit,
) : RecyclerView.Adapter<PronounsAdapter.ViewHolder>() {

    class ViewHolder(
        private val binding: ItemReactionBinding,
        val onClick: (Pronoun) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pronoun: Pronoun, isChecked: Boolean) {
            binding.root.apply {
                // Every bind forces the row height to the medium popup-menu height, replacing
                // whatever height the inflated layout set.
                layoutParams = layoutParams.apply {
                    height = context.resources.getDimension(R.dimen.popup_menu_height_medium).toInt()
                }
            }

            if (isChecked) {
                binding.iconImageView.scaleType = ImageView.ScaleType.CENTER
                binding.iconImageView.setImageResource(R.drawable.ic_checked_medium)
            } else {
                // Holders are recycled, so the icon must be cleared here, or a reused row could
                // keep an earlier check mark.
                binding.iconImageView.setImageDrawable(null)
            }
            binding.titleText.setText(pronoun.toTextRes())
            // The listener is set again on each bind so that a recycled holder reports the pronoun
            // it shows now.
            binding.root.setOnClickListener {
                onClick(pronoun)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemReactionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition)
    }

    override fun getItemCount() = items.size

}
