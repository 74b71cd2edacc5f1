/*
 * Sealed marker that lets chat, create-chat and subscribe entries share one exhaustive list type.
 */
package ai.gardetor.app.domain.models.chats

sealed interface ChatItem
