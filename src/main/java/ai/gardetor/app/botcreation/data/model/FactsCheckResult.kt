/*
 * Outcome of the underage check: a name flag plus the flagged fact sentences.
 */
package ai.gardetor.app.botcreation.data.model

data class FactsCheckResult(
    val underageBotName: Boolean,
    val underageFacts: List<String>
)
