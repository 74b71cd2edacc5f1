/*
 * Builds a list delegate that shows a default bot entry in the chats list, with its call-to-action
 * text, name and avatar, and reports taps through the given callback. Any error while binding is
 * logged instead of thrown, so the row keeps whatever fields were set before the failure.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemDefaultBotBinding
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.dpToPxFloat
import android.net.Uri
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun defaultBotItemDelegate(
    onClick: (item: ChatsListItem.DefaultBotItem) -> Unit
): AdapterDelegate<List<ChatsListItem>> = adapterDelegateViewBinding<ChatsListItem.DefaultBotItem, ChatsListItem, ItemDefaultBotBinding>(
    { layoutInflater, root -> ItemDefaultBotBinding.inflate(layoutInflater, root, false) }) {
    bind {
        try {
            binding.callToActionTextView.text = item.bot.callToAction
            binding.fullName.text = item.bot.name
            // A null avatar becomes Uri.EMPTY, which the check below uses to show only the
            // placeholder.
            val avatarUrl: Any = item.bot.avatarUrl ?: Uri.EMPTY
            // Placeholder tinted with the theme's primary variant color
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true)
            // typedValue.data is read as a packed color, and resolving references lets a theme
            // point the attribute at a color resource.
            val primaryColor = typedValue.data
            // The !! throws if the drawable cannot be loaded, which the catch below logs, leaving
            // the avatar unset.
            val placeholder = AppCompatResources.getDrawable(context, R.drawable.ic_avatar_placeholder_big)!!
            val tinted = DrawableCompat.wrap(placeholder).also {
                DrawableCompat.setTint(it, primaryColor)
            }
            // A real URL is loaded with disk and memory caching, shows the tinted placeholder
            // until it arrives, and is rounded by 16 dp converted to pixels.
            if (avatarUrl != Uri.EMPTY) {
                binding.avatarImageView.load(avatarUrl) {
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    placeholder(tinted)
                    transformations(RoundedCornersTransformation(dpToPxFloat(16)))
                }
            } else {
                binding.avatarImageView.load(tinted)
            }
            // Set on every bind so the listener passes the item bound now, not one from an earlier
            // use of the recycled view.
            binding.root.setOnClickListener { onClick(item) }
        } catch (e: Throwable) {
            AppLogger.logException(e)
        }
    }
}
