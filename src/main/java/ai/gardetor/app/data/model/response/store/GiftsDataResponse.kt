/*
 * Maps one gift entry of the store JSON, read by Gson through the SerializedName keys, into the
 * domain Gift. Only the description, price and image from the nested attributes reach the Gift,
 * along with the outer id.
 */
package ai.gardetor.app.data.model.response.store

import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.data.model.response.PictureResponse

import com.google.gson.annotations.SerializedName

data class GiftsDataResponse(
    @SerializedName("attributes")
    val attributes: GiftsDataAttributesResponse,
    @SerializedName("id")
    val id: Int
) {
    /**
     * The description becomes the Gift title, and a missing image stays null instead of being
     * converted.
     */
    fun toGift(): Gift =
        Gift(
            id = id,
            title = attributes.description,
            price = attributes.price,
            image = attributes.image?.toPicturesSet()
        )

    data class GiftsDataAttributesResponse(
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("price")
        val price: Int,
        @SerializedName("publishedAt")
        val publishedAt: String,
        @SerializedName("sort")
        val sort: Int,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("image")
        val image: PictureResponse?
    )
}
