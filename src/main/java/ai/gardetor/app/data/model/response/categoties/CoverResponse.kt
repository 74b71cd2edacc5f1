/*
 * Mirrors a cover JSON object three levels deep: data, then attributes, then a FormatsResponse of
 * image sizes. Every property is private, and no class here declares a function. Outside code
 * therefore never reads these fields directly, so the class only records the shape Gson binds to.
 * Only data and attributes are declared nullable.
 */
package ai.gardetor.app.data.model.response.categoties

import ai.gardetor.app.data.model.response.FormatsResponse
import com.google.gson.annotations.SerializedName

data class CoverResponse(
    @SerializedName("data")
    private val data: ResponseData?,
) {
    /**
     * If the JSON omits attributes or sets it to null, the nested cover details are simply absent.
     */
    data class ResponseData(
        @SerializedName("attributes")
        private val attributes: Attributes?,
        @SerializedName("id")
        private val id: Int
    )

    /**
     * Gson fills the Any-typed fields with whatever JSON value arrives, such as a string, number,
     * map, list or null.
     */
    data class Attributes(
        @SerializedName("alternativeText")
        private val alternativeText: Any,
        @SerializedName("caption")
        private val caption: Any,
        @SerializedName("createdAt")
        private val createdAt: String,
        @SerializedName("ext")
        private val ext: String,
        @SerializedName("formats")
        private val formats: FormatsResponse,
        @SerializedName("hash")
        private val hash: String,
        @SerializedName("height")
        private val height: Int,
        @SerializedName("mime")
        private val mime: String,
        @SerializedName("name")
        private val name: String,
        @SerializedName("previewUrl")
        private val previewUrl: Any,
        @SerializedName("provider")
        private val provider: String,
        @SerializedName("provider_metadata")
        private val providerMetadata: Any,
        @SerializedName("size")
        private val size: Double,
        @SerializedName("updatedAt")
        private val updatedAt: String,
        @SerializedName("url")
        private val url: String,
        @SerializedName("width")
        private val width: Int
    )
}
