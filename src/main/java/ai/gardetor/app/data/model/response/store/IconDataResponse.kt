/*
 * Holds the metadata of one uploaded icon, read by Gson from an attributes object next to an id.
 * Of all these fields, StoreDataResponse reads only url when it builds store categories.
 */
package ai.gardetor.app.data.model.response.store

import com.google.gson.annotations.SerializedName

data class IconDataResponse(
    @SerializedName("attributes")
    val attributes: IconDataAttributesResponse,
    @SerializedName("id")
    val id: Int
) {
    data class IconDataAttributesResponse(
        @SerializedName("alternativeText")
        val alternativeText: Any,
        @SerializedName("caption")
        val caption: Any,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("ext")
        val ext: String,
        @SerializedName("formats")
        val formats: Any,
        @SerializedName("hash")
        val hash: String,
        @SerializedName("height")
        val height: Int,
        @SerializedName("mime")
        val mime: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("previewUrl")
        val previewUrl: Any,
        @SerializedName("provider")
        val provider: String,
        @SerializedName("provider_metadata")
        val providerMetadata: Any,
        @SerializedName("size")
        val size: Double,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("width")
        val width: Int
    )
}
