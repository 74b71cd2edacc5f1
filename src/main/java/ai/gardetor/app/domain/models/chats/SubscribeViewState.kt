/*
 * Stateless chat list entry, and as a plain class its instances compare by identity.
 */
package ai.gardetor.app.domain.models.chats

class SubscribeViewState : ChatItem
