/*
 * Maps chat message reactions to the string values carried for them, parses such strings back into
 * constants, and sorts constants into upvote and downvote groups.
 */
package ai.gardetor.app.ui.chat.model

enum class Reaction(val value: String) {


    UPVOTE_GENERAL("upvote"),
    UPVOTE_INSIGHTFUL("insightful"),
    UPVOTE_FUNNY("funny"),


    DOWNVOTE_GENERAL("downvote"),
    DOWNVOTE_ROLE_MISMATCH("role_mismatch"),
    DOWNVOTE_TOO_GENERAL("too_general"),
    DOWNVOTE_OFFENSIVE("offensive"),
    DOWNVOTE_MEANINGLESS("meaningless"),
    DOWNVOTE_WRITE_FEEDBACK("leave_feedback"),
    DOWNVOTE_BORING("boring"),
    DOWNVOTE_IGNORING_MY_REQUEST("ignoring_request"),

    MESSAGE_DELETED("message_deleted");

    companion object {
        /**
         * Looks up by the value string, not the enum name: "funny" yields UPVOTE_FUNNY, while a
         * null receiver or an unmatched string yields null.
         */
        fun String?.fromValue(): Reaction? {
            return values().firstOrNull { it.value == this }
        }
    }

    /**
     * True only for the three UPVOTE_ constants; MESSAGE_DELETED returns false.
     */
    fun isUpvote(): Boolean {
        return when (this) {
            UPVOTE_GENERAL -> true
            UPVOTE_INSIGHTFUL -> true
            UPVOTE_FUNNY -> true
            else -> false
        }
    }

    fun isDownvote(): Boolean {
        return when (this) {
            DOWNVOTE_IGNORING_MY_REQUEST -> true
            DOWNVOTE_ROLE_MISMATCH -> true
            DOWNVOTE_BORING -> true
            DOWNVOTE_OFFENSIVE -> true
            DOWNVOTE_WRITE_FEEDBACK -> true
            else -> false
        }
    }
}
