/*
 * Gson model for one gallery entry: an id plus optional attributes tying a bot id and a user id to
 * timestamps and an optional nested image response.
 */
package ai.gardetor.app.data.model.response.gallery

import com.google.gson.annotations.SerializedName

data class GalleryItemResponse(
    @SerializedName("attributes") val attributes: GalleryItem?,
    @SerializedName("id") val id: Int
) {
    data class GalleryItem(
        @SerializedName("bot_id") val botId: Int,
        @SerializedName("createdAt") val createdAt: String,
        @SerializedName("image") val image: ImageItemResponse?,
        @SerializedName("updatedAt") val updatedAt: String,
        @SerializedName("user_id") val userId: String,
    )
}
