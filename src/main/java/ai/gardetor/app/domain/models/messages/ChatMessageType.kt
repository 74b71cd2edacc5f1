/*
 * Sender types of chat messages, each keyed by a lowercase string.
 */
package ai.gardetor.app.domain.models.messages

enum class ChatMessageType(val type: String) {
    SYSTEM("system"),
    BOT("bot"),
    USER("user");

    companion object {
        /**
         * Lowercases the receiver before matching, so "Bot" yields BOT; unknown strings return
         * null.
         */
        fun String.fromType(): ChatMessageType? {
            return entries.firstOrNull { it.type == this.lowercase() }
        }
    }
}
