/*
 * Models every row the chats list can show as one sealed hierarchy, and each row carries a
 * viewType fixed at construction. Fixed-layout rows take the ordinal of a MainTabItemType entry.
 * Chat and bot rows take the hash code of their id instead. Data classes and objects give value
 * equality, and BotsSortItem writes its own.
 */
package ai.gardetor.app.ui.chats.model

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.experience.Experience

sealed class ChatsListItem(
    val viewType: Int,
) {

    data object SubscribeItem : ChatsListItem(MainTabItemType.SUBSCRIBE.ordinal)

    /**
     * Text can come from a resource id or a literal string, and nothing here requires either one.
     */
    data class TitleItem(
        val titleResId: Int? = null,
        val title: String? = null,
        val subTitleResId: Int? = null,
        val action: Int? = null,
    ) : ChatsListItem(MainTabItemType.TITLE.ordinal)

    data class CreateChatItem(
        val nameResId: Int,
        val iconResId: Int,
        val action: CreateChatAction
    ) : ChatsListItem(MainTabItemType.CREATE_CHAT.ordinal)

    /**
     * Its viewType comes from the chat id's hash, not from MainTabItemType.
     */
    data class ChatItem(
        val chat: Chat,
        val name: String,
        val bots: List<Bot>
    ) : ChatsListItem(chat.id.hashCode())

    data class DefaultBotItem(
        val bot: Bot
    ) : ChatsListItem(bot.id.hashCode())

    /**
     * sort is lateinit, so it must be assigned before equals, hashCode or toString run, or they
     * throw.
     */
    class BotsSortItem protected constructor(): ChatsListItem(MainTabItemType.SORT_SPACE_BOT.ordinal) {
        lateinit var sort: BotSortType

        /**
         * Equality depends on sort alone, so two instances with the same sort are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BotsSortItem) return false
            return sort == other.sort
        }

        override fun hashCode(): Int = sort.hashCode()

        override fun toString(): String = "BotsSortItem(sort=$sort)"
    }

    data class ExperienceItem(
        val experience: Experience
    ) : ChatsListItem(MainTabItemType.EXPERIENCE.ordinal)

    data class ExperienceListItem(
        val experienceList: List<Experience>
    ) : ChatsListItem(MainTabItemType.EXPERIENCE_LIST.ordinal)

    data class BotCategoryItem(
        val botCategory: BotCategory
    ) : ChatsListItem(MainTabItemType.BOT_CATEGORY.ordinal)

    data class BotCategoriesListItem(
        val botCategoriesList: List<BotCategory>
    ) : ChatsListItem(MainTabItemType.BOT_CATEGORIES_LIST.ordinal)

    /**
     * index is part of equality, so the same bot at two positions gives unequal items, while its
     * viewType comes from the bot id alone.
     */
    data class BotItem(
        val index: Int,
        val bot: Bot
    ) : ChatsListItem(bot.id.hashCode())

    data object EmptySearchItem : ChatsListItem(MainTabItemType.EMPTY_SEARCH_ITEM.ordinal)

    /**
     * isTall affects equality but not viewType, which is LOADING for both heights.
     */
    data class LoadingItem(
        val isTall: Boolean
    ) : ChatsListItem(MainTabItemType.LOADING.ordinal)

    /**
     * Entries are used by ordinal, so reordering or inserting them renumbers the fixed rows. Today
     * TITLE is 1 and LOADING is 8.
     */
    enum class MainTabItemType {
        SUBSCRIBE,
        TITLE,
        CREATE_CHAT,
        SORT_SPACE_BOT,
        BOT_CATEGORY,
        BOT_CATEGORIES_LIST,
        EXPERIENCE,
        EXPERIENCE_LIST,
        LOADING,
        EMPTY_SEARCH_ITEM,
    }

}
