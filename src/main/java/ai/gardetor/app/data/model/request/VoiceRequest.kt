/*
 * Holds a voice record as an id beside an attributes object with name, category, an integer sort
 * key and timestamps kept as unparsed strings.
 */
package ai.gardetor.app.data.model.request

import com.google.gson.annotations.SerializedName

data class VoiceRequest(
    @SerializedName("attributes") var attributes: VoiceRequestContent,
    @SerializedName("id") var id: Long
) {
    data class VoiceRequestContent(
        @SerializedName("category") var category: String,
        @SerializedName("createdAt") var createdAt: String,
        @SerializedName("name") var name: String,
        @SerializedName("publishedAt") var publishedAt: String,
        @SerializedName("sort") var sort: Int,
        @SerializedName("updatedAt") var updatedAt: String
    )
}
