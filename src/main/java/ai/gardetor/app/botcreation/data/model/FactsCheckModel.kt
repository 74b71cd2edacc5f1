/*
 * Input for the underage check: an optional bot name plus free-text facts.
 */
package ai.gardetor.app.botcreation.data.model

data class FactsCheckModel(
    val botName: String,
    val sentences: List<String>
)
