/*
 * Binds one shared create-chat row layout to a CreateChatItem: the item supplies the title
 * resource, the icon resource and the action that decides which of the two passed-in callbacks a
 * click triggers.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.databinding.ItemCreateChatBinding
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.chats.model.CreateChatAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * AdapterDelegate для отображения элемента создания бота или баттла
 *
 * Особенности:
 * - Использует ViewBinding (ItemCreateChatBinding)
 * - Обрабатывает только CreateChatItem
 * - Направляет клики в callbacks
 */
fun createBotDelegate(
    onCreateBotClick: () -> Unit,
    onCreateBattleClick: () -> Unit
): AdapterDelegate<List<ChatsListItem>> = adapterDelegateViewBinding<
        ChatsListItem.CreateChatItem,
        ChatsListItem,
        ItemCreateChatBinding
>({ layoutInflater, root ->
    ItemCreateChatBinding.inflate(layoutInflater, root, false)
}) {
    // bind runs on every rebind of a recycled row, so text, icon and listener are reset each time
    // and never carry over from an earlier item.
    bind {
        binding.apply {
            tvTitle.setText(item.nameResId)
            iconImageView.setImageResource(item.iconResId)

            linearLayout.setOnClickListener {
                // Any action other than BOT goes to the battle callback.
                if (item.action == CreateChatAction.BOT)
                    onCreateBotClick()
                else
                    onCreateBattleClick()
            }
        }
    }
}
