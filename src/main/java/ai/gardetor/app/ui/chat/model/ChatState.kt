/*
 * Holds the whole chat screen state as one immutable value that is changed by copying it with new
 * fields; the defaults describe a screen that is loading, with no chat, bot or avatar yet.
 */
package ai.gardetor.app.ui.chat.model

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.store.StoreCategory
import android.net.Uri

data class ChatState(
    val isLoading: Boolean = true,
    val remainingSuspensionTime: Long? = null,
    val isSoundEnabled: Boolean = false,
    val chat : Chat? = null,
    val bot : Bot? = null,
    val avatarImage: String? = null,
    val idleAvatarUri: Uri? = null,
    val isLipsyncAvailable: Boolean = false,
    val smartRepliesState: SmartRepliesState  = SmartRepliesState.None,
    val isSmartRepliesLoading: Boolean = false,
    val storeCategoryItems: List<StoreCategory>? = null,
    val isSurveyShowing: Boolean = false,
)
