/*
 * Maps per-sentence detection flags back onto the model; the response needs one flag per request
 * sentence, in toFactsCheckRequest order.
 */
package ai.gardetor.app.botcreation.data.model

val FactsCheckResult.isUnderage: Boolean
    get() = underageBotName || underageFacts.isNotEmpty()

fun FactsCheckResponse.toFactsCheckResult(model: FactsCheckModel): FactsCheckResult {
    val underageBotName: Boolean
    val indicesResults: List<Boolean>
    // With a name set, results [true, false, true] for sentences [s1, s2] yield name flag true and
    // facts [s2].
    if (model.botName.isNotEmpty()) {
        underageBotName = results.first()
        indicesResults = results.drop(1)
    } else {
        underageBotName = false
        indicesResults = results
    }

    val underageFacts = model.sentences.mapIndexedNotNull { index, sentence ->
        sentence.takeIf { indicesResults[index] }
    }

    return FactsCheckResult(underageBotName, underageFacts)
}
