/*
 * Gson model for a picture payload nested as data, then attributes, which toPicturesSet turns into
 * a domain PicturesSet. Only the url, height and width reach the domain object; the other
 * attributes are parsed but left unused here. Because data and attributes may both be absent,
 * every step of the conversion uses safe calls and yields null pictures rather than failing.
 */
package ai.gardetor.app.data.model.response

import ai.gardetor.app.domain.models.bot.PicturesSet
import com.google.gson.annotations.SerializedName

data class PictureResponse(
    @SerializedName("data")
    val data: ResponseData?
) {
    data class ResponseData(
        @SerializedName("attributes")
        val attributes: Attributes?,
        @SerializedName("id")
        val id: Int
    )

    data class Attributes(
        @SerializedName("alternativeText")
        val alternativeText: Any,
        @SerializedName("caption")
        val caption: Any,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("ext")
        val ext: String,
        @SerializedName("formats")
        val formats: FormatsResponse,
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

    /**
     * Thumbnail comes from the thumbnail entry in formats, large from the top-level attributes; a
     * missing data or attributes leaves both null.
     */
    fun toPicturesSet() =
        PicturesSet(
            thumbnail = data?.attributes?.formats?.thumbnail?.run { PicturesSet.Picture(url, height, width) },
            large = data?.attributes?.run { PicturesSet.Picture(url, height, width) }
        )
}
