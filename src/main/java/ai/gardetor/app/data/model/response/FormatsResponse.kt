/*
 * Holds the image variants (large, medium, small, thumbnail), each with URL, size and dimensions,
 * and reduces them to a PicturesSet of small and large pictures.
 */
package ai.gardetor.app.data.model.response

import ai.gardetor.app.domain.models.bot.PicturesSet
import com.google.gson.annotations.SerializedName

data class FormatsResponse(
    @SerializedName("large") var large: FormatData?,
    @SerializedName("medium") var medium: FormatData?,
    @SerializedName("small") var small: FormatData?,
    @SerializedName("thumbnail") var thumbnail: FormatData?
) {

    /**
     * Member extension, callable only with a FormatsResponse in scope; copies only url, height and
     * width.
     */
    fun FormatData.toPicture() =
        PicturesSet.Picture(
            url = this.url,
            height = this.height,
            width = this.width,
        )

    /**
     * Medium and thumbnail are dropped, and a missing small or large leaves that slot null.
     */
    fun toPicturesSet() = PicturesSet(
        small = this.small?.toPicture(),
        large = this.large?.toPicture(),
    )

    data class FormatData(
        @SerializedName("ext") var ext: String,
        @SerializedName("hash") var hash: String,
        @SerializedName("height") var height: Int,
        @SerializedName("mime") var mime: String,
        @SerializedName("name") var name: String,
        @SerializedName("path") var path: Any,
        @SerializedName("size") var size: Double,
        @SerializedName("url") var url: String,
        @SerializedName("width") var width: Int
    )
}
