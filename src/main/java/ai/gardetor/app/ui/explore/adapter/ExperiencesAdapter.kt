/*
 * Lists experiences as fixed-width cards in a RecyclerView, each with a rounded main image, a
 * blurred name strip, the bot name and the title. The width and the click listener are set once
 * when a holder is created. bind stores the experience and leaves view filling to the
 * bindExperience extension on the binding, so any code holding an ItemExperienceBinding can render
 * an experience the same way. Taps report the experience last bound to that holder.
 */
package ai.gardetor.app.ui.explore.adapter

import ai.gardetor.app.databinding.ItemExperienceBinding
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.utils.dpToPx
import ai.gardetor.app.utils.dpToPxFloat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

class ExperiencesAdapter(
    private val dataSet: List<Experience>,
    private val onExperienceClick: (Experience) -> Unit
) : RecyclerView.Adapter<ExperiencesAdapter.ViewHolder>() {

    class ViewHolder(
        itemBinding: ItemExperienceBinding,
        private val onExperienceClick: (Experience) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private val binding = itemBinding

        /**
         * Null until bind, and onItemClick ignores taps in that state.
         */
        private var boundExperience: Experience? = null

        init {
            itemBinding.root.apply {
                // Overrides the inflated width for every card with 127 + 13 = 140 dp, passed
                // through dpToPx. This needs layoutParams to exist already, which holds because
                // onCreateViewHolder inflates with the parent.
                layoutParams = layoutParams.apply {
                    width = (127 + 13).dpToPx()
                }

                setOnClickListener(::onItemClick)
            }
        }

        private fun onItemClick(@Suppress("UNUSED_PARAMETER") view: View) {
            val boundExperience = boundExperience ?: return
            onExperienceClick.invoke(boundExperience)
        }

        fun bind(item: Experience) {
            boundExperience = item
            // The holder keeps the item only for clicks. All view content comes from the shared
            // extension below.
            binding.bindExperience(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemExperienceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(itemBinding, onExperienceClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int = dataSet.size
}

/**
 * Sets the image, the blur setup and both texts on every call, so calling it again on a recycled
 * binding overwrites everything from the previous experience.
 */
fun ItemExperienceBinding.bindExperience(
    experience: Experience
) {
    experienceImageView.apply {
        // Uses a 12 dp corner radius, against 24 in the category rows, with memory and disk
        // caching enabled.
        val request = ImageRequest.Builder(context)
            .data(experience.mainImageUrl)
            .transformations(RoundedCornersTransformation(12.dpToPxFloat()))
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .target(this)
            .build()

        Coil.imageLoader(context).enqueue(request)
    }

    experienceNameBlurView.apply {
        // Passes the card root to setupWith. BACKGROUND outline with clipToOutline then clips this
        // view to the outline of its background drawable.
        setupWith(root)

        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }

    experienceNameTextView.text = experience.botName
    experienceTitleTextView.text = experience.title
}
