/*
 * Subtypes of chat messages, each keyed by a lowercase string.
 */
package ai.gardetor.app.domain.models.messages

enum class ChatMessageSubtype(val subtype: String) {
    GIFT("gift"),
    PRESET("preset"),
    USER_ACTION("user_action");

    companion object {
        /**
         * Matches on the lowercased receiver, so "GIFT" yields GIFT; a null or unknown string
         * yields null.
         */
        fun String?.fromSubtype(): ChatMessageSubtype? {
            return entries.firstOrNull { it.subtype == this?.lowercase() }
        }
    }
}
