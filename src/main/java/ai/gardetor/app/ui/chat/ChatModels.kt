/*
 * Extension helpers map each Reaction to its drawable and to an up or down direction, and parse a
 * stored string back into a Reaction.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.R

fun Reaction.reactionIconRes(): Int = when (this) {
    Reaction.UPVOTE_GENERAL -> R.drawable.ic_upvote_accepted
    Reaction.UPVOTE_INSIGHTFUL -> R.drawable.ic_insightful
    Reaction.UPVOTE_FUNNY -> R.drawable.ic_funny
    Reaction.DOWNVOTE_GENERAL -> R.drawable.ic_downvote_accepted
    Reaction.DOWNVOTE_ROLE_MISMATCH -> R.drawable.ic_role_mismatch
    Reaction.DOWNVOTE_OFFENSIVE -> R.drawable.ic_offensive
    Reaction.DOWNVOTE_TOO_GENERAL -> R.drawable.ic_too_general
    Reaction.DOWNVOTE_MEANINGLESS -> R.drawable.ic_meaningless
}

fun Reaction.isUpvote(): Boolean = when (this) {
    Reaction.UPVOTE_GENERAL, Reaction.UPVOTE_INSIGHTFUL, Reaction.UPVOTE_FUNNY -> true
    else -> false
}

/**
 * Exact, case-sensitive match on value, so "funny" gives UPVOTE_FUNNY, while "Funny", null or any
 * unknown string gives null.
 */
fun reactionFromValue(value: String?): Reaction? = Reaction.values().find { it.value == value }
