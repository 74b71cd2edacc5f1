/*
 * Holds chat message counts, a daily limit and optional suspension times as an immutable value
 * that is updated by copying.
 */
package ai.gardetor.app.domain.models.chat

data class MessageCounter(
    val suspensionTime: Long? = null,
    val remainingSuspensionTime: Long? = null,
    val totalMessageCount: Long,
    val dayMessageCount: Long,
    val dayLimit: Long,
    val sessionMessageCount: Long,
) {
    fun increment(
    ): MessageCounter {
        // Only the total and day counts go up, so total 5 and day 2 become 6 and 3; the session
        // count, limit and suspension fields stay the same.
        return copy(totalMessageCount = totalMessageCount + 1, dayMessageCount = dayMessageCount + 1)
    }
}
