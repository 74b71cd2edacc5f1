/*
 * Chat list entry whose type is a plain string rather than ChatType, and whose callToAction may be
 * null.
 */
package ai.gardetor.app.domain.models.chats

import ai.gardetor.app.data.source.local.model.BotItemData

data class ChatViewState(
    val id: String,
    val type: String,
    val name: String,
    val callToAction: String?,
    val bots: List<BotItemData>,
    val lastActiveness: Int,
) : ChatItem
