/*
 * Holds one category entry as parsed by Gson and turns it into the domain BotCategory. The private
 * id and the nested attributes feed toBotCategory, which is the only way shown to read them
 * together.
 */
package ai.gardetor.app.data.model.response.categoties

import ai.gardetor.app.data.model.response.PictureResponse
import ai.gardetor.app.domain.models.category.BotCategory
import com.google.gson.annotations.SerializedName

data class CategoryItemResponse(
    @SerializedName("attributes")
    val attributes: CategoryData?,
    @SerializedName("id")
    private val id: Long,
) {
    /**
     * A null attributes gives an empty name. A null at any step of cover, data, attributes or
     * formats gives null pictures instead of an empty set.
     */
    fun toBotCategory(): BotCategory {
        return BotCategory(
            id = id,
            name = attributes?.name ?: "",
            pictures = attributes?.cover?.data?.attributes?.formats?.toPicturesSet(),
        )
    }

    data class CategoryData(
        @SerializedName("cover")
        val cover: PictureResponse?,
        @SerializedName("createdAt")
        private val createdAt: String,
        @SerializedName("locale")
        private val locale: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("publishedAt")
        private val publishedAt: String,
        @SerializedName("sort")
        private val sort: Int,
        @SerializedName("updatedAt")
        private val updatedAt: String,
    )
}
