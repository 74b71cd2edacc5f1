/*
 * Reducer that fills the chat state with the loaded chat, its bot and its voice settings, and ends
 * the loading phase. Apart from the counter, every value is fixed at construction.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.chat.MessageCounter
import ai.gardetor.app.ui.chat.model.ChatState

internal class UpdateChatWithBotState(
    private val counter: MessageCounter,
    private val disableVoice: Boolean,
    private val chat: Chat,
    private val bot: Bot,
    private val idleAvatarUri: android.net.Uri,
    private val voiceEnabled: Boolean
) : (ChatState) -> ChatState {
    /**
     * avatarUri comes from the bot, while the idle avatar is passed in separately.
     * pendingSuspension is read from the counter at the moment of invoke.
     */
    override fun invoke(state: ChatState) =
        state.copy(
            isLoading = false,
            chat = chat,
            bot = bot,
            avatarUri = bot.avatarImage,
            idleAvatarUri = idleAvatarUri,
            isVoiceEnabled = voiceEnabled,
            pendingSuspension = counter.remainingSuspensionTime,
            disableVoiceLabel = disableVoice
        )
}
