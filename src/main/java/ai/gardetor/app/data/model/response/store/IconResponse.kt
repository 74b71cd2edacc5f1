package ai.gardetor.app.data.model.response.store

import com.google.gson.annotations.SerializedName

/**
 * The icon of a store group: {"data": {"id", "attributes": {"url"}}}.
 */
data class IconResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * Nested so the icon address is read as data.attributes.url.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("attributes")
        val attributes: Attributes
    )

    data class Attributes(
        @SerializedName("url")
        val url: String
    )
}
