/*
 * Gson response model for one uploaded file. The JSON object under "data" holds an id and an
 * optional attributes block with the file's URL, name, size, MIME type, pixel dimensions and a
 * nested formats object.
 */
package ai.gardetor.app.data.model.response.gallery

import ai.gardetor.app.data.model.response.FormatsResponse

import com.google.gson.annotations.SerializedName

data class FileItemResponse(
    @SerializedName("data") val data: FileItem
) {
    data class FileItem(
        @SerializedName("attributes") val attributes: FileItemAttributes?,
        @SerializedName("id") val id: Int,
    )

    /**
     * Gson fills the Any fields with whatever JSON value arrives, such as a string, number, map or
     * null. Gson does not enforce Kotlin nullability, so a missing key still leaves a non-null
     * property null at runtime.
     */
    data class FileItemAttributes(
        @SerializedName("alternativeText") val alternativeText: Any,
        @SerializedName("caption") val caption: Any,
        @SerializedName("createdAt") val createdAt: String,
        @SerializedName("ext") val ext: String,
        @SerializedName("formats") val formats: FormatsResponse,
        @SerializedName("hash") val hash: String,
        @SerializedName("height") val height: Int,
        @SerializedName("mime") val mime: String,
        @SerializedName("name") val name: String,
        @SerializedName("previewUrl") val previewUrl: Any,
        @SerializedName("provider") val provider: String,
        @SerializedName("provider_metadata") val providerMetadata: Any,
        @SerializedName("size") val size: Double,
        @SerializedName("updatedAt") val updatedAt: String,
        @SerializedName("url") val url: String,
        @SerializedName("width") val width: Int,
    )
}
