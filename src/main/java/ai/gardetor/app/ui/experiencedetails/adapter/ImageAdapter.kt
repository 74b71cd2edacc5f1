/*
 * Shows a row of images in a RecyclerView, loading each through Coil with rounded corners and
 * memory and disk caching. Items flagged for blur also get a blur pass and a lock overlay with a
 * numbered caption. setItems swaps in the list, and onBindViewHolder hands each item to
 * ViewHolder.bind, which does all the image and overlay work.
 */
package ai.gardetor.app.ui.experiencedetails.adapter

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemExperienceDetailsImageBinding
import ai.gardetor.app.utils.BlurTransformation
import ai.gardetor.app.utils.dpToPxFloat
import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation

@StabilityInferred(parameters = 0)
class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    private var items: List<ImageItem> = emptyList()

    /**
     * Replaces the list outright and redraws every row with no diffing, so callers must pass the
     * full set each time.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<ImageItem>) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder = ViewHolder(
        ItemExperienceDetailsImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    @StabilityInferred(parameters = 0)
    class ViewHolder(
        private val binding: ItemExperienceDetailsImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ImageItem) {
            // Destructuring follows ImageItem's declaration order, so reordering its first two
            // properties would swap these values.
            val (image, blur) = item

            binding.imageView.load(image) {
                transformations(
                    buildList {
                        // Coil applies transformations in list order, so the blur runs before the
                        // rounded-corner crop.
                        if (blur) {
                            add(
                                BlurTransformation(
                                    binding.imageView.context,
                                    20f,
                                    3f
                                )
                            )
                        }
                        add(RoundedCornersTransformation(20.dpToPxFloat()))
                    }
                )

                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
            }

            // Set on every bind, both ways, because recycled holders keep the previous item's
            // visibility; the caption is written only when the overlay shows.
            binding.lockGroup.isVisible = blur

            if (blur) {
                binding.lockTextView.text = binding.lockTextView.context.getString(
                    R.string.experiences_details_image_discover,
                    item.imageNumber
                )
            }
        }
    }
}
