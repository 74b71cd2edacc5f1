/*
 * Wraps a bot chat message with its optional Base64 image, optional lipsync video URI and two
 * flags.
 */
package ai.gardetor.app.domain.models.chat

import ai.gardetor.app.domain.models.messages.BotChatMessage
import android.net.Uri

data class BotMessage(
    val botChatMessage: BotChatMessage,
    val containsPhotoRequest: Boolean,
    val imageBase64: String?,
    val lipSyncVideoUrl: Uri?,
    val isExperienceOver: Boolean
)
