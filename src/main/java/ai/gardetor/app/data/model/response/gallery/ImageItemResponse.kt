/*
 * Gson model for an image record whose optional data wraps attributes, including an optional
 * nested file and optional preview and original URLs. buildPicturesSet turns those two URLs into a
 * PicturesSet.
 */
package ai.gardetor.app.data.model.response.gallery

import ai.gardetor.app.domain.models.bot.PicturesSet

import com.google.gson.annotations.SerializedName

data class ImageItemResponse(
    @SerializedName("data") val data: ImageItem?
) {
    data class ImageItem(
        @SerializedName("attributes") val attributes: ImageItemAttributes?,
        @SerializedName("id") val id: Int,
    )

    data class ImageItemAttributes(
        @SerializedName("avatar_url") val avatarUrl: String,
        @SerializedName("bot_id") val botId: Int,
        @SerializedName("createdAt") val createdAt: String,
        @SerializedName("file") val file: FileItemResponse?,
        @SerializedName("predefined_prompt") val predefinedPrompt: Boolean,
        @SerializedName("updatedAt") val updatedAt: String,
        @SerializedName("originalUrl") val originalUrl: String?,
        @SerializedName("previewUrl") val previewUrl: String?
    )

    /**
     * Wraps a URL in a Picture and always passes 1 and 1 as its other two arguments.
     */
    fun String.toPicture(): PicturesSet.Picture {
        return PicturesSet.Picture(this, 1, 1)
    }

    /**
     * A null data, null attributes or null URL skips toPicture, so that slot gets null. For
     * example, a preview URL with no original URL gives (Picture(preview, 1, 1), null).
     */
    fun buildPicturesSet(): PicturesSet {
        return PicturesSet(
            data?.attributes?.previewUrl?.toPicture(),
            data?.attributes?.originalUrl?.toPicture()
        )
    }
}
