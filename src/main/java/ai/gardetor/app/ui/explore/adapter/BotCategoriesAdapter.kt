/*
 * Shows a list of bot categories in a RecyclerView, each row with a rounded image loaded through
 * Coil and the category name. onCreateViewHolder inflates one binding per holder and hands every
 * holder the same click callback. onBindViewHolder passes the category at the position to bind,
 * which stores it so a later tap reports the category that row currently shows. The list is kept
 * as passed in, and the adapter has no method to replace it.
 */
package ai.gardetor.app.ui.explore.adapter

import ai.gardetor.app.databinding.ItemBotCategoryHorizontalBinding
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.utils.dpToPxFloat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

class BotCategoriesAdapter(
    private val dataSet: List<BotCategory>,
    private val onBotCategoryClick: (BotCategory) -> Unit
) : RecyclerView.Adapter<BotCategoriesAdapter.ViewHolder>() {

    class ViewHolder(
        itemBinding: ItemBotCategoryHorizontalBinding,
        private val onBotCategoryClick: (BotCategory) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private val binding = itemBinding

        /**
         * Null until the first bind, and onItemClick ignores taps while it is null.
         */
        private var boundItem: BotCategory? = null

        init {
            // The listener is set once per holder rather than in bind because holders are
            // recycled. It reads boundItem at tap time, so it reports the latest bound category.
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(@Suppress("UNUSED_PARAMETER") view: View) {
            val boundItem = boundItem ?: return
            onBotCategoryClick.invoke(boundItem)
        }

        fun bind(item: BotCategory) {
            boundItem = item
            // If pictures, picture or url is null, avatarUrl is null, and the request is still
            // built and enqueued with that null data.
            val avatarUrl = item
                .pictures?.picture?.url

            binding.categoryImageView.apply {
                // Each bind enqueues a new request targeting this view. Memory and disk caching
                // are both enabled, so a recycled row showing the same URL can be served from
                // cache.
                val request = ImageRequest.Builder(context)
                    .data(avatarUrl)
                    .transformations(listOf(RoundedCornersTransformation(24.dpToPxFloat())))
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .target(this)
                    .build()

                Coil.imageLoader(context).enqueue(request)
            }

            binding.categoryTitleTextView.text = item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemBotCategoryHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(itemBinding, onBotCategoryClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so this index stays inside
        // dataSet.
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int = dataSet.size
}
