/*
 * Chat list entry that offers a create action, labelled by a name and an icon resource.
 */
package ai.gardetor.app.domain.models.chats

data class CreateChatViewState(
    val name: String,
    val iconResId: Int,
    val action: CreateChatAction,
) : ChatItem
