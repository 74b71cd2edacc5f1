/*
 * Holds everything the bot profile screen renders. The defaults describe an empty private profile
 * that the user does not own, with no actions and no gallery group. @Immutable promises Compose
 * that an instance never changes, so updates must create a new copy.
 */
package ai.gardetor.app.ui.botprofile.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import androidx.compose.runtime.Immutable

@Immutable
data class BotProfileViewState(
    val isLoading: Boolean = false,

    val isHasPremium: Boolean = false,

    val avatarState: AvatarState = AvatarState.Empty,

    val botName: String = "",
    val botEmotion: BotEmotion? = null,

    val isOwner: Boolean = false,
    val isPrivate: Boolean = true,

    val actionsList: List<ContextMenuItem> = emptyList(),

    val galleryGroup: GalleryGroup? = null
)
