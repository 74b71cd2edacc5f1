/*
 * Turns chat-screen events into named analytics events, each method sending one event through the
 * analytics service with a property map built from its arguments. The edit and greeting events
 * derive chat type from the bot and the current user id via resolveChatType, while the review and
 * carousel events read the type stored on the chat.
 */
package ai.gardetor.app.ui.chat.analytics

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.AnalyticsService.Companion.toYesNo
import ai.gardetor.app.domain.service.UserInteractor
import java.util.Locale

/**
 * Keeps no state of its own; user id and premium status are read from the user interactor when
 * each event is built.
 */
class ChatAnalyticsPlugin(
    val userInteractor: UserInteractor,
    val analyticsService: AnalyticsService
) {
    fun finishExperience(
        experienceId: String
    ) = analyticsService.logEventWithProperties(
        "experience_finished",
        mapOf("experience_id" to experienceId)
    )

    fun startExperience(
        experienceId: String
    ) = analyticsService.logEventWithProperties(
        "experience_started",
        mapOf("experience_id" to experienceId)
    )

    // A bot created by another user counts as a shared custom chat
    fun resolveChatType(bot: Bot) = when {
        // Checked before the default and custom checks, so another user's bot is always reported
        // as custom_shared; a null owner id skips this branch. Example: owner u2 and current user
        // u1 gives custom_shared.
        bot.firebaseUserId != null && bot.firebaseUserId != userInteractor.getUserId() -> "custom_shared"
        BotType.isDefault(bot) -> AnalyticsService.ChatType.DEFAULT.value
        // A bot that matches none of the checks gets an empty chat_type.
        BotType.isCustom(bot) -> AnalyticsService.ChatType.CUSTOM.value
        else -> ""
    }

    /**
     * Copy and delete events carry no properties, unlike the edit event, which records chat, bot
     * and split response.
     */
    fun trackMessageCopied() = analyticsService.logEvent("message_copied")

    fun trackMessageDeleted() = analyticsService.logEvent("message_deleted")

    fun trackMessageEdited(
        chat: Chat,
        bot: Bot,
        splitResponse: String?
    ) = analyticsService.logEventWithProperties(
        "message_edited", mapOf(
            "chat_id" to chat.id,
            "chat_type" to resolveChatType(bot),
            "bot_name" to bot.name,
            "split_response" to splitResponse
        )
    )

    /**
     * Locale.US keeps a dot as the decimal separator on every device locale, and %.1f rounds to
     * one decimal, so 2.36 is sent as "2.4". A null or empty base64 image both count as no photo.
     */
    fun trackBotGreeting(
        chat: Chat,
        bot: Bot,
        lipsyncEnabled: Boolean,
        responseTimestamp: Double,
        isLastUserMessageSmartReply: Boolean,
        botMessage: BotMessage,
        messageCounter: MessageCounter
    ) = analyticsService.logEventWithProperties(
        "bot_sent_greeting", mapOf(
            "chat_id" to chat.id,
            "user_id" to userInteractor.getUserId(),
            "talking_head" to lipsyncEnabled,
            "response_time" to String.format(Locale.US, "%.1f", responseTimestamp),
            "chat_type" to resolveChatType(bot),
            "source" to (
                    if (isLastUserMessageSmartReply) AnalyticsService.MessageSource.SMART_REPLY
                    else AnalyticsService.MessageSource.USER
                    ).value,
            "message_type" to (
                    if (botMessage.botChatMessage.isResponseToSexting) AnalyticsService.MessageType.SEXTING
                    else AnalyticsService.MessageType.COMMON
                    ).value,
            "is_photo" to (!botMessage.imageBase64.isNullOrEmpty()).toYesNo(),
            "chat_session_messages" to messageCounter.sessionMessageCount,
            "user_messages" to messageCounter.totalMessageCount,
            "experience_id" to chat.experienceId,
            // Sexting or photo messages count as blurred only for non-premium users
            "blurred" to
                    if (botMessage.botChatMessage.isResponseToSexting || !botMessage.imageBase64.isNullOrEmpty())
                        !userInteractor.isPremium
                    else false,
            "contains_photo_request" to botMessage.containsPhotoRequest
        )
    )

    fun trackChatAppear() = analyticsService.logEvent("chat_appear")

    /**
     * Bot and chat may be null, and chat_type here comes from the chat's stored type rather than
     * resolveChatType.
     */
    fun trackChatReview(
        bot: Bot?,
        chat: Chat?,
        rating: Int,
        split: String?
    ) = analyticsService.logEventWithProperties(
        "chat_review_general", mapOf(
            "bot_id" to bot?.id,
            "bot_name" to bot?.name,
            "chat_id" to chat?.id,
            "chat_type" to chat?.type?.value,
            "rating" to rating,
            "split_response" to split
        )
    )

    /**
     * The index and the category's short title identify the tapped carousel item.
     */
    fun trackStoreCarouselTapped(
        bot: Bot?,
        chat: Chat?,
        index: Int,
        item: StoreCategory
    ) = analyticsService.logEventWithProperties(
        "chat_store_carousel_tapped", mapOf(
            "bot_id" to bot?.id,
            "bot_name" to bot?.name,
            "chat_id" to chat?.id,
            "chat_type" to chat?.type?.value,
            "index" to index,
            "name" to item.shortTitle,
        )
    )

    /**
     * The caller's code, message and isTerminal flag are passed through unchanged.
     */
    fun trackResponseError(
        code: Int,
        message: String?,
        isTerminal: Boolean
    ) = analyticsService.logEventWithProperties(
        "get_response_error", mapOf(
            "error" to message,
            "error_code" to code,
            "is_terminal" to isTerminal
        )
    )

    fun trackMessagesLimit(
        justReached: Boolean
    ) = analyticsService.logEventWithProperties("messages_limit_appeared", mapOf("just_reached" to justReached))

    /**
     * Has the same properties as trackResponseError, without the terminal flag.
     */
    fun trackSmartRepliesError(
        code: Int,
        message: String?
    ) = analyticsService.logEventWithProperties(
        "get_smart_replies_error", mapOf(
            "error" to message,
            "error_code" to code
        )
    )
}
