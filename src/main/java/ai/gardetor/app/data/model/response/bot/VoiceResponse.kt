package ai.gardetor.app.data.model.response.bot

import com.google.gson.annotations.SerializedName

/**
 * Gson response wrapping one voice entry; only attributes.name, attributes.category and
 * data.attributes are readable outside, other fields stay private.
 */
data class VoiceResponse(
    @SerializedName("data")
    val data: Data
) {
    data class Attributes(
        @SerializedName("category")
        val category: String,
        @SerializedName("createdAt")
        private val createdAt: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("publishedAt")
        private val publishedAt: String,
        @SerializedName("sort")
        private val sort: Int,
        @SerializedName("updatedAt")
        private val updatedAt: String
    )

    data class Data(
        @SerializedName("attributes")
        val attributes: Attributes,
        @SerializedName("id")
        private val id: Int
    )
}
