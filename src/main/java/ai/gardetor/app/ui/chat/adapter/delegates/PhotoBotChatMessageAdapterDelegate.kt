/*
 * Binds a bot photo message in the chat list: an optional sender avatar, the photo or a blurred
 * placeholder, and an action label. On each bind it sets visibility, fixes the aspect ratio from
 * the known image size, loads the image through Coil and routes clicks to onPhotoClicked. When the
 * size is unknown, the decoded bitmap's width and height go back through onPhotoSizeUpload. Any
 * failure during binding is logged and never thrown.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemPhotoBotMessageBinding
import ai.gardetor.app.ui.chat.adapter.MessagesAdapter
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.ImageAction
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.BlurTransformation
import ai.gardetor.app.utils.buildResourceUri
import ai.gardetor.app.utils.dpToPxFloat
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.load
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import coil.util.CoilUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlin.math.absoluteValue

/**
 * The second lambda decides whether this delegate handles an item, so only
 * ChatItem.PhotoBotMessage items reach bind.
 */
fun photoBotChatMessageAdapterDelegate(
    avatarStore: MessagesAdapter.AvatarStore,
    onPhotoClicked: (ChatItem.PhotoBotMessage) -> Unit,
    onPhotoSizeUpload: (ChatItem.PhotoBotMessage, width: Int, height: Int) -> Unit,
): AdapterDelegate<List<ChatItem>> = adapterDelegateViewBinding<ChatItem.PhotoBotMessage, ChatItem, ItemPhotoBotMessageBinding>(
    { layoutInflater, root -> ItemPhotoBotMessageBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is ChatItem.PhotoBotMessage },
    layoutInflater = { LayoutInflater.from(it.context) },
    block = {
        bind {
            val drawableRes = listOf(R.raw.blur_1, R.raw.blur_2, R.raw.blur_3, R.raw.blur_4, R.raw.blur_5)
            binding.containerProgressBar.isVisible = item.isMediaDataLoading
            // An exception anywhere below goes to AppLogger.logException and does not escape the
            // bind call.
            runCatching {
                // A null sender id is looked up as an empty string; when the avatar is hidden,
                // dispose cancels any pending avatar load so a recycled row cannot show a previous
                // item's avatar.
                if (avatarStore.hasMultipleAvatars()) {
                    binding.avatarCard.isVisible = true
                    binding.avatarImageView.load(
                        avatarStore.getAvatarUrl(item.botChatMessageSenderId.orEmpty()),
                    ) {
                        placeholder(R.drawable.ic_avatar_placeholder_big)
                    }
                } else {
                    binding.avatarCard.isVisible = false
                    CoilUtils.dispose(binding.avatarImageView)
                }
                // Blur comes first in the UNLOCK list, so the 16dp corner rounding is applied to
                // the already blurred image.
                val transformations = when (item.imageAction) {
                    ImageAction.UNLOCK -> listOf(
                        BlurTransformation(binding.root.context, radius = 20f, sampling = 3f),
                        RoundedCornersTransformation(16.dpToPxFloat()),
                    )
                    ImageAction.REQUEST,
                    ImageAction.NONE,
                    -> listOf(RoundedCornersTransformation(16.dpToPxFloat()))
                }
                // The fallbacks only shape the ratio: width 300 with a null height gives "300:256"
                // and stays visible, while both null gives "170:256" with the photo hidden through
                // alpha 0.
                val w = item.mediaData.imageWidth ?: 170
                val h = item.mediaData.imageHeight ?: 256
                if (item.mediaData.imageWidth == null && item.mediaData.imageHeight == null) {
                    binding.photoImageView.alpha = 0.0f
                } else {
                    binding.photoImageView.alpha = 1.0f
                }
                binding.photoImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "$w:$h"
                }
                // Same image url always picks the same blurred placeholder
                val drawableIndex = item.mediaData.mediaUrl
                    .hashCode()
                    .absoluteValue % drawableRes.size
                // With a null URL, Kotlin's nullable hashCode returns 0, so the index is 0 and the
                // placeholder is R.raw.blur_1.
                val data = item.mediaData.mediaUrl
                    ?: binding.root.context.buildResourceUri(drawableRes[drawableIndex])
                binding.photoImageView.load(data) {
                    // Without known dimensions, load at original size and report the real ones
                    if (item.mediaData.imageWidth == null || item.mediaData.imageHeight == null) {
                        size(coil.size.Size.ORIGINAL)
                        listener(object : ImageRequest.Listener {
                            override fun onCancel(request: ImageRequest) = Unit
                            override fun onError(request: ImageRequest, result: ErrorResult) = Unit
                            override fun onStart(request: ImageRequest) = Unit
                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                val bitmap = result.drawable.toBitmap()
                                // Posting defers the size callback to the view's main-thread queue
                                // instead of running it inside Coil's success callback.
                                binding.photoImageView.post {
                                    onPhotoSizeUpload.invoke(item, bitmap.width, bitmap.height)
                                }
                            }
                        })
                    }
                    transformations(transformations)
                    // With both caches enabled, rebinding the same data can be served without
                    // refetching.
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                }
                // For NONE the label becomes INVISIBLE rather than GONE, so it keeps its space in
                // the layout.
                binding.actionTextView.isInvisible = item.imageAction == ImageAction.NONE
                binding.actionTextView.setText(
                    when(item.imageAction) {
                        ImageAction.UNLOCK -> R.string.unlock
                        ImageAction.NONE -> R.string.unlock
                        ImageAction.REQUEST -> R.string.request
                    }
                )
                // The listeners are set again on every bind, so a recycled row always reports the
                // item it currently shows.
                binding.actionTextView.setOnClickListener { onPhotoClicked.invoke(item) }
                binding.photoImageView.setOnClickListener { onPhotoClicked.invoke(item) }
            }.onFailure(AppLogger::logException)
        }
    },
)
