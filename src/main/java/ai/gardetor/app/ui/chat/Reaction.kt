/*
 * Eight reactions, three upvotes and five downvotes, each with a string value; toString returns
 * that value, so interpolation yields, for example, role_mismatch.
 */
package ai.gardetor.app.ui.chat

enum class Reaction(val value: String) {
    UPVOTE_GENERAL("upvote"),
    UPVOTE_INSIGHTFUL("insightful"),
    UPVOTE_FUNNY("funny"),
    DOWNVOTE_GENERAL("downvote"),
    DOWNVOTE_ROLE_MISMATCH("role_mismatch"),
    DOWNVOTE_TOO_GENERAL("too_general"),
    DOWNVOTE_OFFENSIVE("offensive"),
    DOWNVOTE_MEANINGLESS("meaningless");

    override fun toString(): String {
        return value
    }
}
