/*
 * Immutable state of the bot editing screen, whose defaults describe an empty form with saving off
 * and no progress shown.
 */
package ai.gardetor.app.botcreation.ui.edit.main.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.ui.model.AvatarState

/**
 * Text fields default to empty strings yet accept null, so readers must handle both; pronoun and
 * emotion start null, and avatarState starts as AvatarState.Empty.
 */
data class EditBotViewState(
    val saveButtonState: Boolean = false,
    val progressVisible: Boolean = false,
    val botName: String? = "",
    val underageBotName: Boolean = false,
    val botFacts: String? = "",
    val factsList: List<String> = listOf(),
    val botPronoun: Pronoun? = null,
    val botVoice: String? = "",
    val botEmotion: BotEmotion? = null,
    val avatarState: AvatarState = AvatarState.Empty,
    val isBotPrivate: Boolean = false
)
