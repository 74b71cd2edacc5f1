/*
 * Drives a RecyclerView chat list by handing each item kind to its own adapter delegate, all
 * registered once in init. Clicks and photo size reports from the delegates go to the
 * EventsListener or to the survey lambdas given to the constructor. New lists arrive through
 * submitItems, which diffs them against the current items and sends fine-grained change
 * notifications instead of a full refresh. Avatar URLs come from a single AvatarStore in the
 * companion object, which every instance of this adapter shares.
 */
package ai.gardetor.app.ui.chat.adapter

import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.ui.chat.adapter.delegates.botChatMessageAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.botTypingAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.deletedChatMessageAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.experienceHeaderAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.giftSystemMessageAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.photoBotChatMessageAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.reactionAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.spacerDelegateAdapter
import ai.gardetor.app.ui.chat.adapter.delegates.surveyAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.unavailableBotChatMessageAdapterDelegate
import ai.gardetor.app.ui.chat.adapter.delegates.userChatMessageAdapterDelegate
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.ChatItem.PhotoBotMessage
import ai.gardetor.app.ui.chat.model.ChatItem.ReactionMessage
import ai.gardetor.app.ui.chat.model.Reaction
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class MessagesAdapter(
    private val eventsListener: EventsListener,
    private val onSurveyRateClicked: (Int) -> Unit,
    private val onActionClicked: (Int) -> Unit,
    private val onSurveyCloseClicked: () -> Unit
) : ListDelegationAdapter<List<ChatItem>>() {

    /**
     * Receives the user actions raised by the message, reaction, photo and unavailable-message
     * delegates, so one implementation serves every item kind.
     */
    interface EventsListener {
        fun onUpvoteReaction(botChatMessage: BotChatMessage, reaction: Reaction)
        fun onDownvoteReaction(view: View, reactionMessage: ReactionMessage)
        fun onEditReaction(reactionMessage: ReactionMessage)
        fun onRegenerateReaction(reactionMessage: ReactionMessage)
        fun onUnlockRomantic(isMessageInPairWithPhoto: Boolean)
        fun onMessageClicked(view: View, item: ChatMessage)
        fun onPhotoClicked(item: PhotoBotMessage)
        fun onPhotoSizeUpload(item: PhotoBotMessage, width: Int, height: Int)
    }

    /**
     * Mutable avatar lookup handed to the bot, reaction, photo and unavailable delegates.
     */
    class AvatarStore {
        var defaultUrl: String? = null
        var urlsByKey: Map<String, String> = emptyMap()

        /**
         * Falls back to defaultUrl when the key has no entry. With urlsByKey of {"a" to "u1"}, key
         * "a" gives "u1" and key "b" gives defaultUrl, which may itself be null.
         */
        fun getAvatarUrl(key: String): String? {
            return urlsByKey[key] ?: defaultUrl
        }

        /**
         * True only with two or more keyed URLs, because defaultUrl is not counted.
         */
        fun hasMultipleAvatars(): Boolean = urlsByKey.size > 1
    }

    /**
     * Each addDelegate call takes the next view type number, so reordering these calls changes the
     * view type ids. An item that none of these delegates accepts cannot be given a view type.
     */
    init {
        delegatesManager.addDelegate(
            userChatMessageAdapterDelegate(
                onMessageClicked = eventsListener::onMessageClicked
            )
        )
        delegatesManager.addDelegate(
            botChatMessageAdapterDelegate(
                avatarStore = avatarStore,
                onMessageClicked = eventsListener::onMessageClicked
            )
        )
        delegatesManager.addDelegate(
            giftSystemMessageAdapterDelegate()
        )
        delegatesManager.addDelegate(
            reactionAdapterDelegate(
                avatarStore = avatarStore,
                onUpvoteClicked = eventsListener::onUpvoteReaction,
                onDownvoteClicked = eventsListener::onDownvoteReaction,
                onEditClicked = eventsListener::onEditReaction,
                onRegenerateClicked = eventsListener::onRegenerateReaction,
            )
        )
        delegatesManager.addDelegate(
            photoBotChatMessageAdapterDelegate(
                avatarStore = avatarStore,
                onPhotoClicked = eventsListener::onPhotoClicked,
                onPhotoSizeUpload = eventsListener::onPhotoSizeUpload,
            )
        )
        delegatesManager.addDelegate(
            unavailableBotChatMessageAdapterDelegate(
                avatarStore = avatarStore,
                onUnlockClicked = eventsListener::onUnlockRomantic
            )
        )
        delegatesManager.addDelegate(botTypingAdapterDelegate())
        delegatesManager.addDelegate(experienceHeaderAdapterDelegate())
        delegatesManager.addDelegate(deletedChatMessageAdapterDelegate())
        delegatesManager.addDelegate(
            surveyAdapterDelegate(
                onRateClicked = onSurveyRateClicked,
                onActionClicked = onActionClicked,
                onCloseClicked = onSurveyCloseClicked,
            )
        )
        delegatesManager.addDelegate(spacerDelegateAdapter())
    }

    /**
     * Submits the new list of items and uses [DiffUtil] to calculate the changes between both
     * old and new lists.
     * [DiffUtil] uses [ChatItemsDiffUtilCallback.areItemsTheSame] and
     * [ChatItemsDiffUtilCallback.areContentsTheSame] to calculate the differences.
     */
    fun submitItems(shatItems: List<ChatItem>) {
        // A null current list is treated as empty, so the first submit reports every new item as
        // an insertion.
        val result = DiffUtil.calculateDiff(
            ChatItemsDiffUtilCallback(
                oldChatItemsList = items ?: emptyList<ChatItem>(),
                newChatItemsList = shatItems
            )
        )
        // Items must be replaced before dispatching, because the notifications make the
        // RecyclerView read the item count and bind positions from the new list.
        items = shatItems
        result.dispatchUpdatesTo(this)
    }

    companion object {
        /**
         * Lives in the companion object, so every MessagesAdapter instance and its delegates share
         * the same avatar data.
         */
        val avatarStore: AvatarStore = AvatarStore()
    }
}
