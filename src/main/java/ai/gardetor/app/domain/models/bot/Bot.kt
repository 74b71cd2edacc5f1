/*
 * Parcelable app model of a character: ids, profile fields, media URLs, a type and a message
 * count. Because it is Parcelable, a whole bot can be put into a Bundle or Intent.
 */
package ai.gardetor.app.domain.models.bot

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A character as the app uses it, built from the bot service response (BotItemResponse.toBot).
 */
@Parcelize
data class Bot(
    val id: String,
    val name: String,
    val isPrivate: Boolean,
    val isOwner: Boolean,
    val avatarUrl: String?,
    val idleUrl: String?,
    val emotion: BotEmotion?,
    val pronoun: Pronoun?,
    val facts: List<String>,
    val categories: List<String>,
    val voice: String?,
    val firebaseUserId: String?,
    val type: BotType,
    val callToAction: String?,
    val messagesCount: Long,
    val firebaseBotId: String,
    val firebaseChatId: String,
) : Parcelable {

    /**
     * Computed by BotType.isCustom on each access. It is not a constructor property, so Parcelize
     * does not write it, and it always agrees with type.
     */
    val isCustom: Boolean get() = BotType.isCustom(this)
}
