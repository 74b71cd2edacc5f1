/*
 * Bundles a Bot with its avatar image and video URIs, plus an optional lipsync video.
 */
package ai.gardetor.app.domain.models.bots

import ai.gardetor.app.data.source.remote.model.chats.Bot

import android.net.Uri

data class BotViewState(
    val bot: Bot,
    val avatarImage: Uri,
    val avatarVideo: Uri,
    val lipsyncVideo: Uri?,
)
