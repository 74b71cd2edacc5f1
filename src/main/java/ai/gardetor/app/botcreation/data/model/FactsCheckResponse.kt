package ai.gardetor.app.botcreation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of the underage check: the sentences checked and, at the same index, whether each one
 * was flagged.
 */
data class FactsCheckResponse(
    @SerializedName("sentences")
    val sentences: List<String>,
    @SerializedName("results")
    val results: List<Boolean>
)
