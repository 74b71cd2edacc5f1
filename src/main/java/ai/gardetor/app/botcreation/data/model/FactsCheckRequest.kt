package ai.gardetor.app.botcreation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the underage check: the sentences to classify, in order.
 */
data class FactsCheckRequest(
    @SerializedName("sentences")
    val sentences: List<String>
)
