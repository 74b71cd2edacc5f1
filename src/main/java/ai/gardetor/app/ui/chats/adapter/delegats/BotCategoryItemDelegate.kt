package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.databinding.ItemBotCategoryVerticalBinding
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.dpToPxFloat
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Delegate for bot category items in a vertical layout.
 * Displays bot category with image and title.
 */
fun botCategoryItemDelegate(
    onBotCategoryClick: (BotCategory) -> Unit
): AdapterDelegate<List<ChatsListItem>> {
    return adapterDelegateViewBinding<ChatsListItem.BotCategoryItem, ChatsListItem, ItemBotCategoryVerticalBinding>(
        { layoutInflater, root ->
            ItemBotCategoryVerticalBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // Set once per view holder, but item is read at click time, so a recycled view reports the
        // category it currently shows.
        binding.root.setOnClickListener {
            onBotCategoryClick(item.botCategory)
        }

        bind {
            // Resolve picture dimensions (fallback to 1 when there is no picture)
            val pictures = item.botCategory.pictures
            // A missing pictures or picture leaves the url null.
            val pic = pictures?.picture
            val width = pic?.width ?: 1
            val height = pic?.height ?: 1

            // Image loading failures are logged instead of propagated
            try {
                binding.categoryImageView.let { imageView ->
                    val imageLoader = imageView.context.imageLoader
                    val request = ImageRequest.Builder(imageView.context)
                        .data(pic?.url)
                        .target(imageView).apply {
                            // Height is scaled by 0.5625, truncated toward zero and kept at least 1:
                            // an 800 by 1000 picture requests 800 by 562, and the fallback of 1 gives 1.
                            size(
                                Size(
                                    width,
                                    (height * 0.5625f).toInt().coerceAtLeast(1)
                                )
                            )

                            transformations(
                                listOf(RoundedCornersTransformation(12.dpToPxFloat()))
                            )

                            memoryCachePolicy(CachePolicy.ENABLED)
                            diskCachePolicy(CachePolicy.ENABLED)
                        }.build()
                    // enqueue is asynchronous, so the catch only covers building and enqueuing the
                    // request; load failures are reported later through the request.
                    imageLoader.enqueue(request)
                }
            } catch (e: Throwable) {
                AppLogger.logException(e)
            }

            binding.categoryTitleTextView.text = item.botCategory.name
        }
    }
}
