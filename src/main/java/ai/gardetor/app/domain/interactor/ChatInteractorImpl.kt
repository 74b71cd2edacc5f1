/*
 * Turns chat actions (sending, editing, deleting and reacting to messages, rating, media and
 * suggestions) into calls on ChatRepository, which stores messages and makes backend requests, and
 * on ChatsRepository, which holds chat-level state such as the chat's last message and the message
 * counter. Most write methods store the message first and then post its text as the chat's last
 * message. For non-premium users, bot replies marked as responses to sexting are not posted.
 * Message limits run through small counter helpers in a fixed order, using a server timestamp in
 * seconds. Edits and deletes of a bot message that has a split also send the backend a window of
 * surrounding messages.
 */
package ai.gardetor.app.domain.interactor

import ai.gardetor.app.domain.datasource.TimeDataRepository
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chat.AnimationPipeline
import ai.gardetor.app.domain.models.chat.BotMessage
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.ChatType
import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.domain.models.messages.SystemMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage
import ai.gardetor.app.domain.repository.ChatRepository
import ai.gardetor.app.domain.repository.ChatsRepository
import ai.gardetor.app.domain.repository.UserProfileRepository
import ai.gardetor.app.domain.service.SharedPreferencesDataSource
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.chat.model.ChatItem
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.ui.chat.survey.SurveyItem
import ai.gardetor.app.utils.DateUtils
import java.util.concurrent.TimeUnit

class ChatInteractorImpl(
    private val userInteractor: UserInteractor,
    private val timeDataRepository: TimeDataRepository,
    private val chatRepository: ChatRepository,
    private val chatsRepository: ChatsRepository,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
    private val userProfileRepository: UserProfileRepository,
) : ChatInteractor {
    /**
     * Read once when the interactor is built; some methods use this cached value, while others ask
     * userInteractor again on each call.
     */
    private val userId: String = userInteractor.getUserId()

    /**
     * Reads the stored counter without incrementing or saving it. Expired suspensions are cleared,
     * the day is rolled over and the remaining cooldown is filled in. applyCooldownExpiry is not
     * run here, so suspensionTime stays as stored.
     */
    override suspend fun getMessageCounter(chatId: String): MessageCounter {
        val timestamp = getTimestampSeconds()
        return chatsRepository.fetchChats(userInteractor.getUserId())
            .let { counter ->
                resetCounterIfExpired(counter, timestamp)
            }
            .let { counter ->
                updateDayCounter(counter, timestamp)
            }
            .let { counter ->
                decrementCooldown(counter, timestamp)
            }
    }

    /**
     * accessLevel is sent as "premium" or "basic". giftId is set only when the last context
     * message is a GiftMessage; a context ending in a user message sends null.
     */
    override suspend fun generateBotResponse(
        bot: Bot,
        messagesContext: List<ChatMessage>,
        previousMessages: List<String>?,
        isLipsyncAvailable: Boolean,
        experienceId: String?,
        isRetry: Boolean,
        animationPipeline: AnimationPipeline?,
    ) = chatRepository.getResponse(
        userId = userInteractor.getUserId(),
        userName = userInteractor.getProfileName(),
        userPronoun = userInteractor.getPronoun(),
        accessLevel = if (userInteractor.isPremium) "premium" else "basic",
        bot = bot,
        messagesContext = messagesContext,
        previousMessages = previousMessages,
        isLipsyncAvailable = isLipsyncAvailable,
        experienceId = experienceId,
        isRetry = isRetry,
        animationPipeline = animationPipeline,
        giftId = (messagesContext.lastOrNull() as? SystemMessage.GiftMessage)?.giftId
    )

    /**
     * Gift messages store their gift id and gift URL as giftId and mediaUrl, and other system
     * messages store nulls. The stored text is trimmed, but the chat's last message gets the
     * untrimmed text.
     */
    override suspend fun addSystemMessage(chatId: String, chatMessage: SystemMessage) {
        // This when has no else branch, so a new SystemMessage subtype must get a branch here for
        // the code to compile.
        val (giftId, giftUrl) = when (chatMessage) {
            is SystemMessage.GiftMessage -> chatMessage.giftId to chatMessage.giftUrl
            is SystemMessage.PresetMessage -> null to null
            is SystemMessage.UserActionMessage -> null to null
        }
        chatRepository.addMessage(
            id = chatMessage.id,
            timestamp = chatMessage.timestamp,
            userId = userId,
            chatId = chatId,
            senderId = userId,
            senderName = null,
            botName = "",
            message = chatMessage.message.trim(),
            previousMessages = null,
            type = ChatMessageType.SYSTEM,
            subtype = chatMessage.subtype,
            isResponseToSexting = false,
            imageBase64 = null,
            experienceId = chatMessage.experienceId,
            giftId = giftId,
            mediaUrl = giftUrl,
            mediaType = chatMessage.subtype?.subtype,
            split = null,
        )
        chatsRepository.postChatMessage(userId, chatId, chatMessage.message)
    }

    /**
     * Stored with the user as sender and no subtype, gift or media; the posted last message is the
     * untrimmed text.
     */
    override suspend fun addUserMessage(chatId: String, chatMessage: UserChatMessage) {
        chatRepository.addMessage(
            id = chatMessage.id,
            timestamp = chatMessage.timestamp,
            userId = userId,
            chatId = chatId,
            senderId = userId,
            senderName = null,
            botName = "",
            message = chatMessage.message.trim(),
            previousMessages = null,
            type = ChatMessageType.USER,
            subtype = null,
            isResponseToSexting = false,
            imageBase64 = null,
            experienceId = chatMessage.experienceId,
            split = null,
        )
        chatsRepository.postChatMessage(userId, chatId, chatMessage.message)
    }

    /**
     * A bot message with a split is first reported to the backend with a window of nearby
     * messages, and then deleted from storage. Deletion happens whether or not there is a split.
     */
    override suspend fun deleteMessage(
        chat: Chat,
        bot: Bot,
        message: ChatMessage,
        originalContext: List<ChatMessage>,
    ) {
        if (message is BotChatMessage) {
            message.split?.let { split ->
                val selectedMessage = originalContext.find { it.id == message.id }
                // If the id is not in originalContext, index is -1, the window starts at 0 and
                // deletedMessageIndex is sent as -1.
                val index = originalContext.indexOfFirst { it == selectedMessage }
                val startIndex = if (index > CONTEXT_LIMIT) index - CONTEXT_LIMIT else 0
                // Example: with index 50 and lastIndex 100, startIndex is 20 and endIndex is 81,
                // so 62 messages are sent and the message sits at position 30. With index 10 and
                // lastIndex 15, the window covers 0 to 15.
                val endIndex = minOf(index + CONTEXT_LIMIT + 1, originalContext.lastIndex)
                val context = originalContext.subList(startIndex, endIndex + 1)
                val messageIndex = context.indexOfFirst { it == selectedMessage }
                chatRepository.addDeleteMessage(
                    userId = userInteractor.getUserId(),
                    userName = userInteractor.getProfileName(),
                    userPronoun = userInteractor.getPronoun(),
                    deletedMessageIndex = messageIndex,
                    containsMedia = message.mediaData != null,
                    mediaUrl = message.mediaData?.mediaUrl,
                    messagesContext = context,
                    botId = bot.id,
                    botName = bot.name,
                    botPronoun = bot.pronoun?.pronoun,
                    botFacts = bot.facts,
                    splitResponse = split
                )
            }
        }
        chatRepository.deleteMessage(userId, chat.id, message.id)
        // The newest remaining message the user may see becomes the chat's last message
        for (it in originalContext.indices.reversed()) {
            val msg = originalContext[it]
            val isOtherMessage = msg.id != message.id
            // Non-bot messages always count as visible; a bot reply to sexting counts only for
            // premium users. originalContext still holds the deleted message, so it is skipped by
            // id. If nothing qualifies, the last message is left unchanged.
            val isVisible = (msg as? BotChatMessage)?.isResponseToSexting != true ||
                    userInteractor.isPremium
            if (isOtherMessage && isVisible) {
                chatsRepository.postChatMessage(userId, chat.id, msg.message)
                break
            }
        }
    }

    /**
     * Stored with the bot as sender, together with its image, media data and split.
     */
    override suspend fun addBotMessage(chatId: String, bot: Bot, botMessage: BotMessage) {
        val botChatMessage = botMessage.botChatMessage
        chatRepository.addMessage(
            id = botChatMessage.id,
            timestamp = botChatMessage.timestamp,
            userId = userId,
            chatId = chatId,
            senderId = bot.id,
            senderName = bot.name,
            botName = bot.name,
            message = botChatMessage.message,
            previousMessages = botChatMessage.previousMessages,
            type = ChatMessageType.BOT,
            subtype = null,
            isResponseToSexting = botChatMessage.isResponseToSexting,
            imageBase64 = botMessage.imageBase64,
            experienceId = botChatMessage.experienceId,
            mediaData = botChatMessage.mediaData,
            split = botChatMessage.split
        )
        // Same visibility rule as in deleteMessage: a non-premium user never gets a sexting
        // response as the chat's last message.
        if (!botChatMessage.isResponseToSexting || userInteractor.isPremium) {
            chatsRepository.postChatMessage(userId, chatId, botChatMessage.message)
        }
    }

    /**
     * Unlike edit and delete, the whole messagesContext is sent with no window, and it is sent
     * whether or not the message has a split.
     */
    override suspend fun reactToMessage(
        bot: Bot,
        chatId: String,
        reaction: Reaction,
        botChatMessage: BotChatMessage,
        messagesContext: List<ChatMessage>
    ) {
        chatRepository.addReaction(
            userId = userInteractor.getUserId(),
            userName = userInteractor.getProfileName(),
            userPronoun = userInteractor.getPronoun(),
            chatId = chatId,
            reaction = reaction,
            message = botChatMessage,
            containsMedia = botChatMessage.mediaData != null,
            mediaUrl = botChatMessage.mediaData?.mediaUrl,
            messagesContext = messagesContext,
            botId = bot.id,
            botName = bot.name,
            botPronoun = bot.pronoun?.pronoun,
            botFacts = bot.facts,
            splitResponse = botChatMessage.split,
        )
    }

    /**
     * Name and pronoun come from userProfileRepository, and accessLevel is the plan name, unlike
     * generateBotResponse, which uses userInteractor and "premium"/"basic".
     */
    override suspend fun generateSuggestions(bot: Bot, messagesContext: List<ChatMessage>) =
        chatRepository.getSmartReplies(
            userId = userId,
            userName = userProfileRepository.getUserName(),
            userPronoun = userProfileRepository.getPronoun(),
            accessLevel = userInteractor.getPlanName(),
            bot = bot,
            messagesContext = messagesContext,
        )

    /**
     * Counts one sent message and returns the counter after saving it.
     */
    override suspend fun tickMessageCounter(): MessageCounter {
        val timestamp = getTimestampSeconds()
        // Stores getLastSyncTime() plus one through setCurrentChatId; getLastSyncTime() is read
        // again after the increment to fill sessionMessageCount.
        chatsRepository.setCurrentChatId(chatsRepository.getLastSyncTime() + 1)
        // Order matters: expired suspensions are cleared and the day rolled over before
        // incrementing, so the message counts toward today, and the cooldown is derived from the
        // count that results.
        return chatsRepository.fetchChats(userId = userInteractor.getUserId())
            .let { counter ->
                resetCounterIfExpired(counter, timestamp)
            }
            .let { counter ->
                updateDayCounter(counter, timestamp)
            }
            .increment()
            .copy(
                sessionMessageCount = chatsRepository.getLastSyncTime(),
            )
            .let { counter ->
                applyCooldownExpiry(counter, timestamp)
            }
            .let { counter ->
                decrementCooldown(counter, timestamp)
            }
            .also {
                // Saved so that the next getMessageCounter call starts from this state.
                chatsRepository.updateMessageCounter(userInteractor.getUserId(), it)
            }
    }

    /**
     * A bot without an avatar sends an empty avatarUrl.
     */
    override suspend fun requestImage(bot: Bot, chat: Chat, item: ChatItem.PhotoBotMessage) =
        chatRepository.getMedia(
            userId = userInteractor.getUserId(),
            chatId = chat.id,
            messageId = item.botChatMessageId,
            avatarUrl = bot.avatarUrl ?: "",
            accessLevel = userInteractor.getPlanName(),
            mediaId = item.mediaData.mediaId,
        )

    override suspend fun getGreetingMessageId(chatId: String) =
        chatRepository.getGreetingMessageId(userId, chatId)

    /**
     * Posts the new text as the last message when the newest message is edited. Only a bot message
     * with a split is reported to the backend, with both the edited and the unedited window.
     */
    override suspend fun editMessage(
        bot: Bot,
        chat: Chat,
        oldMessage: ChatMessage?,
        messageId: String,
        message: String,
        originalContext: List<ChatMessage>
    ) {
        val chatId = chat.id
        // Only a bot message can carry media.
        val mediaUrl = (oldMessage as? BotChatMessage)?.mediaData?.mediaUrl
        // If messageId is missing, or it names a system message, editedMessage is null, so the
        // context stays unchanged and nothing is sent to the backend.
        val selectedMessage = originalContext.find { it.id == messageId }
        val index = originalContext.indexOfFirst { it == selectedMessage }
        val editedMessage = when (selectedMessage) {
            is UserChatMessage -> selectedMessage.copy(message = message, isEdited = true)
            is BotChatMessage -> selectedMessage.copy(message = message, isEdited = true)
            else -> null
        }
        // A copy is edited, so originalContext keeps the old text for originalSubContext.
        val editedContext = originalContext.toMutableList().also {
            if (editedMessage != null) {
                it[index] = editedMessage
            }
        }
        val startIndex = if (index > CONTEXT_LIMIT) index - CONTEXT_LIMIT else 0
        // Example: with index 10 and lastIndex 100, startIndex is 0 and endIndex is 41, so both
        // windows cover 42 messages. When index + 31 reaches lastIndex or beyond, the window ends
        // at lastIndex.
        val endIndex = if (index + CONTEXT_LIMIT + 1 >= originalContext.lastIndex)
            originalContext.lastIndex else
            index + CONTEXT_LIMIT + 1
        (editedMessage as? BotChatMessage)?.split?.let { split ->
            val context = editedContext.subList(startIndex, endIndex + 1)
            // The same range taken from the unedited list, so the backend gets the text from
            // before and after the edit.
            val originalSubContext = originalContext.subList(startIndex, endIndex + 1)
            chatRepository.editMessage(
                userId = userInteractor.getUserId(),
                userName = userInteractor.getProfileName(),
                userPronoun = userInteractor.getPronoun(),
                chatId = chatId,
                messageId = messageId,
                message = message,
                containsMedia = mediaUrl != null,
                mediaUrl = mediaUrl,
                messagesContext = context,
                originalContext = originalSubContext,
                botId = bot.id,
                botName = bot.name,
                botPronoun = bot.pronoun?.pronoun,
                botFacts = bot.facts,
                splitResponse = split,
            )
        }
        // Only an edit of the newest message changes the chat's last message
        if (editedContext.lastOrNull()?.id == messageId) {
            chatsRepository.postChatMessage(userId, chatId, message)
        }
    }

    /**
     * Because of &&, the stored count grows only on upvotes. The result is true only when the
     * count before this upvote equals REACTION_LIMIT. Example: upvotes one and two return false
     * and store 1 and 2; upvote three reads 2, stores 3 and returns true; later upvotes return
     * false.
     */
    override suspend fun sendReaction(reaction: Reaction): Boolean {
        val isEligibleForRating = reaction.isUpvote() && sharedPreferencesDataSource
            .countUpvoteReactions
            .also {
                sharedPreferencesDataSource.countUpvoteReactions = it + 1
            } == REACTION_LIMIT
        return isEligibleForRating
    }

    /**
     * Sound needs both the stored lipsync availability and premium.
     */
    override fun isSoundEnabled(): Boolean {
        val availability = sharedPreferencesDataSource.getBotLipsyncAvailability()
        return availability && userInteractor.isPremium
    }

    /**
     * An existing chat keeps its experienceId when none is passed, has its bots reset to just this
     * bot, and is saved. Otherwise a new chat is created.
     */
    override suspend fun fetchExperience(bot: Bot, experienceId: String?): Chat {
        val storedChat = chatsRepository.getChat(userId, bot.id)
        return if (storedChat != null) {
            val updatedChat = storedChat.copy(
                experienceId = experienceId ?: storedChat.experienceId,
                bots = listOf(bot.id)
            )
            chatsRepository.saveChat(updatedChat)
            updatedChat
        } else {
            // Lipsync starts on only when the bot has an idle animation URL.
            val isLipsyncOn = bot.idleUrl != null
            val chatType = if (bot.type == BotType.CUSTOM) ChatType.CUSTOM else ChatType.DEFAULT
            // The chat id is the bot id, and it also stands for the chat in analytics.
            chatsRepository.createChat(
                userId = userId,
                presetId = bot.id,
                lipsyncIsOn = isLipsyncOn,
                type = chatType,
                callToAction = bot.callToAction,
                bots = listOf(bot.id),
                analyticsId = bot.id,
                lastActiveness = DateUtils.currentUnixSeconds().toInt(),
                experienceId = experienceId,
            )
        }
    }

    override suspend fun getChatHistory(chatId: String, lastMessage: ChatMessage?) =
        chatRepository.getMessages(userId, chatId, lastMessage)

    /**
     * The same query as getChatHistory, with no lastMessage.
     */
    override suspend fun getLastMessages(chatId: String) =
        chatRepository.getMessages(userId, chatId, null)

    /**
     * The media data is saved under the bot message's id.
     */
    override suspend fun attachMedia(chat: Chat, item: ChatItem.PhotoBotMessage, mediaData: MediaData) {
        chatRepository.saveMediaData(userInteractor.getUserId(), chat.id, item.botChatMessageId, mediaData)
    }

    override suspend fun applyChatRating(
        bot: Bot,
        chat: Chat,
        context: List<ChatMessage>,
        split: String?,
        chatScore: Int,
        rateMap: Map<SurveyItem, Int>,
    ) {
        // Nothing is sent without a split. Survey items missing from rateMap are sent as null
        // scores.
        split?.let {
            chatRepository.sendRating(
                userId = userInteractor.getUserId(),
                userName = userInteractor.getProfileName(),
                userPronoun = userInteractor.getPronoun(),
                chatId = chat.id,
                context = context,
                botId = bot.id,
                botName = bot.name,
                botPronoun = bot.pronoun?.pronoun,
                botFacts = bot.facts,
                chatScore = chatScore,
                engagementScore = rateMap[SurveyItem.CHAT_ENGAGEMENT],
                memoryScore = rateMap[SurveyItem.MEMORY],
                roleConsistencyScore = rateMap[SurveyItem.ROLE_CONSISTENCY],
                intelligenceScore = rateMap[SurveyItem.INTELLIGENCE],
                photosScore = rateMap[SurveyItem.PHOTOS],
                splitResponse = split
            )
        }
    }

    override suspend fun removeMessage(chatId: String, messageId: String) {
        chatRepository.removeMessage(userId, chatId, messageId)
    }

    /**
     * Divides the fetched time by 1000 and drops the remainder, so 1,700,000,000,500 becomes
     * 1,700,000,000.
     */
    private suspend fun getTimestampSeconds(): Long = timeDataRepository.fetchTime().let { it / 1000 }

    /**
     * Premium counters are always reset. A non-premium counter is reset only when its suspension
     * has passed: suspensionTime 900 at time 1000 resets, but 1000 at time 1000 or a null
     * suspension keeps the counter as it is.
     */
    fun resetCounterIfExpired(counter: MessageCounter, currentTimeInSeconds: Long): MessageCounter {
        val suspensionTime = counter.suspensionTime
        return if (!userInteractor.isPremium && (suspensionTime == null || suspensionTime >= currentTimeInSeconds)) {
                counter
            } else {
                counter.copy(
                    dayMessageCount = 0,
                    suspensionTime = null,
                    remainingSuspensionTime = null,
                )
            }
    }

    /**
     * A missing limit or cooldown in remote config turns suspension off. Example: limit 20,
     * cooldown 60 minutes, dayMessageCount 20 at time 1000 gives suspensionTime 4600. Below the
     * limit, or for a premium user, suspensionTime is cleared.
     */
    fun applyCooldownExpiry(counter: MessageCounter, currentTimeInSeconds: Long): MessageCounter {
        val messagesLimit = remoteConfigInteractor.messagesLimit
        val messagesCooldown = remoteConfigInteractor.messagesCooldownTimerInMinutes

        return if (!userInteractor.isPremium && messagesLimit != null && messagesCooldown != null && counter.dayMessageCount >= messagesLimit) {
                counter.copy(suspensionTime = currentTimeInSeconds + messagesCooldown * 60)
            } else {
                counter.copy(suspensionTime = null)
            }
    }


    /**
     * The day is the count of whole days since the epoch, in UTC, so 172,800 seconds is day 2. A
     * different stored dayLimit starts a new day with a count of 0.
     */
    fun updateDayCounter(
        counter: MessageCounter,
        currentTimeInSeconds: Long
    ): MessageCounter {
        val currentDay = TimeUnit.SECONDS.toDays(currentTimeInSeconds)
        return if (currentDay != counter.dayLimit) {
                counter.copy(
                    dayMessageCount = 0,
                    dayLimit = currentDay
                )
            } else {
                counter
            }
    }

    /**
     * Example: suspensionTime 4600 at time 1000 gives 3600. Both pipelines run this after
     * suspensions that have passed are cleared, so the result is never negative there.
     */
    fun decrementCooldown(counter: MessageCounter, currentTimeInSeconds: Long) =
        counter.copy(remainingSuspensionTime = counter.suspensionTime?.minus(currentTimeInSeconds))

    companion object {
        // Messages taken on each side of the selected one as context
        private const val CONTEXT_LIMIT = 30
        // sendReaction returns true on the upvote that finds this many upvotes already counted.
        private const val REACTION_LIMIT = 2
    }
}
