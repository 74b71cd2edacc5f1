/*
 * Shows a subscription promo row in the chats list with a title, a background image and a confirm
 * button that calls onClick. The title color comes from a color resource, and the background image
 * is loaded from a raw resource.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemSubscribeBinding
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.utils.buildResourceUri
import ai.gardetor.app.utils.colorToHex
import ai.gardetor.app.utils.setHtmlText
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun subscribeDelegate(onClick: () -> Unit) =
    adapterDelegateViewBinding<ChatsListItem.SubscribeItem, ChatsListItem, ItemSubscribeBinding>(
        viewBinding = { layoutInflater, root -> ItemSubscribeBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is ChatsListItem.SubscribeItem }
    ) {

        bind {
            // Title
            val hexColor = context.colorToHex(R.color.highlightColor)
            // The string resource is a format string, and the hex highlight color fills its
            // placeholder before the text is rendered as HTML.
            val htmlText = String.format(context.getString(R.string.preference_subscribe_title_html), hexColor)
            binding.title.setHtmlText(htmlText)

            // Background image
            binding.backgroundImage.load(
                context.buildResourceUri(R.raw.bg_preference_payment),
            )

            // Marks the title and the root to be measured again on the next layout pass after
            // their content changed.
            binding.title.forceLayout()
            binding.root.forceLayout()

            binding.btnConfirm.setOnClickListener { onClick() }
        }
    }
