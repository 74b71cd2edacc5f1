/*
 * Builds the detection request, prefixing a name sentence only when botName is non-empty.
 */
package ai.gardetor.app.botcreation.data.model

fun FactsCheckModel.toFactsCheckRequest(): FactsCheckRequest {
    val requestSentences = buildList {
        if (botName.isNotEmpty()) {
            add("My name is $botName")
        }
        addAll(sentences)
    }
    return FactsCheckRequest(requestSentences)
}
