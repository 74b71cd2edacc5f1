/*
 * Renders a bot entry of the chats list as a swipeable row and connects its click, swipe, edit and
 * delete callbacks. botItemDelegate builds the adapter delegate, and on each bind it hands the
 * payload item or the current item to bindBotItemViews. That method resets the row's motion state,
 * turns the swipe transitions on or off by bot type, fills the texts and loads the avatar. Swipes
 * report a frozen flag that is forwarded to the parent InterceptScrollingRecyclerView.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemSpaceBotBinding
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.ui.chats.custom.InterceptScrollingRecyclerView
import ai.gardetor.app.ui.chats.custom.setClickAndSwipeListener
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.chats.utils.ChatsTransitionListener
import ai.gardetor.app.utils.dpToPxFloat
import ai.gardetor.app.utils.formatNumber
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Only forwards to bindBotItemViews.
 */
private fun bind(binding: ItemSpaceBotBinding, item: ChatsListItem.BotItem) {

    bindBotItemViews(binding, item)
}

private fun bindBotItemViews(binding: ItemSpaceBotBinding, item: ChatsListItem.BotItem) {
    with(binding) {
        // Rows are recycled, so the row is snapped back to its start state first; otherwise a row
        // left swiped open by an earlier item would show up open for the new one.
        root.jumpToState(R.id.chatItemMotionStart)

        // DEFAULT bots get neither transition, so they cannot be swiped. CUSTOM bots use only the
        // single-item transition. Other types keep whatever transition state the recycled row
        // already had.
        when (item.bot.type) {
            BotType.DEFAULT -> {
                root.getTransition(R.id.chatSingleItemTransition).isEnabled = false
                root.getTransition(R.id.chatMultiItemTransition).isEnabled = false
            }
            BotType.CUSTOM -> {
                root.getTransition(R.id.chatMultiItemTransition).isEnabled = false
                root.setTransition(R.id.chatSingleItemTransition)
                root.getTransition(R.id.chatSingleItemTransition).isEnabled = true
            }
            else -> {}
        }

        // A null or blank call-to-action such as "  " hides the text view.
        binding.callToActionText.isVisible = item.bot.callToAction?.isNotBlank() == true
        binding.callToActionText.text = item.bot.callToAction
        binding.titleText.text = item.bot.name
        binding.messageCountText.text = formatNumber(item.bot.messagesCount.toDouble())

        avatarOwnerMarkImageView.isVisible = item.bot.isOwner

        // With resolveRefs set to true, an attribute that points to a color resource is followed,
        // so data holds the final color used as the tint.
        val colorPrimaryVariant = TypedValue()
        binding.root.context.theme.resolveAttribute(
            R.attr.colorPrimaryVariant,
            colorPrimaryVariant,
            true
        )
        val tintColor = colorPrimaryVariant.data

        // The !! throws if the placeholder drawable cannot be loaded.
        val placeholderDrawable =
            AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_avatar_placeholder_big)!!

        val wrappedDrawable = DrawableCompat.wrap(placeholderDrawable)
        DrawableCompat.setTint(wrappedDrawable, tintColor)

        // The tinted placeholder shows until the image arrives. Results are cached in memory and
        // on disk, and corners are rounded by 16dp converted to pixels.
        avatarImageView.load(item.bot.avatarUrl) {
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            placeholder(wrappedDrawable)
            transformations(RoundedCornersTransformation(dpToPxFloat(16)))
        }
    }
}

internal fun botItemDelegate(
    onClick: (ChatsListItem.BotItem) -> Unit,
    onEditClick: (ChatsListItem.BotItem) -> Unit,
    onDeleteClick: (ChatsListItem.BotItem) -> Unit
) =
    adapterDelegateViewBinding<ChatsListItem.BotItem, ChatsListItem, ItemSpaceBotBinding>(
        viewBinding = { layoutInflater, root -> ItemSpaceBotBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is ChatsListItem.BotItem }
    ) {

        bind { payloads ->
            val newItem = payloads.firstOrNull() as? ChatsListItem.BotItem ?: item
            bind(binding, newItem)

            // A new listener is set on every bind and replaces the previous one.
            binding.root.setTransitionListener(ChatsTransitionListener())

            // The type check and all callbacks below use item, not newItem.
            when (item.bot.type) {
                BotType.DEFAULT -> {
                    binding.root.setOnClickListener {
                        onClick(item)
                    }
                }
                else -> {
                    binding.root.setClickAndSwipeListener(
                        onClick = { onClick(item) },
                        onSwipe = { frozen ->
                            val recyclerView = binding.root.parent as? InterceptScrollingRecyclerView
                            recyclerView?.swipeFrozen = frozen
                        }
                    )
                }
            }

            binding.editImageButton.setOnClickListener {
                onEditClick(item)
            }

            binding.deleteImageButton.setOnClickListener {
                onDeleteClick(item)
            }
        }
    }
