/*
 * Turns a store document's groups into domain store categories. Each group's type string picks the
 * category kind, and its nested presets or gifts list supplies the items. Groups of other kinds,
 * groups with unknown types and groups without the matching list are dropped, and the rest keep
 * their source order.
 */
package ai.gardetor.app.data.model.response.store

import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.domain.models.store.StoreItemType

import com.google.gson.annotations.SerializedName

data class StoreDataResponse(
    @SerializedName("attributes")
    val attributes: StoreDataAttributesResponse,
    @SerializedName("id")
    val id: Int
) {
    /**
     * For example, three groups typed as selfies with presets, as gifts with a null gifts list,
     * and as dates give a one-element list holding only the Selfies category.
     */
    fun toStoreCategories(): List<StoreCategory> {
        val storeCategories = mutableListOf<StoreCategory>()

        attributes.storeGroups.forEach { group ->
            val category = when (StoreItemType.fromType(group.type)) {
                StoreItemType.SELFIES -> {
                    group.messagePresets?.let {
                        StoreCategory.Selfies(
                            id = group.id,
                            iconUrl = group.icon.data.attributes.url,
                            title = group.title,
                            shortTitle = group.shortTitle,
                            items = it.toSelfies()
                        )
                    }
                }

                StoreItemType.GIFTS -> {
                    group.gifts?.let {
                        StoreCategory.Gifts(
                            id = group.id,
                            iconUrl = group.icon.data.attributes.url,
                            title = group.title,
                            shortTitle = group.shortTitle,
                            items = it.toGifts()
                        )
                    }
                }

                null,
                StoreItemType.ROLE_PLAY,
                StoreItemType.DATES,
                StoreItemType.SKILLS -> null
            }

            category?.let { storeCategories.add(it) }
        }

        return storeCategories
    }

    data class StoreDataAttributesResponse(
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("locale")
        val locale: String,
        @SerializedName("publishedAt")
        val publishedAt: String,
        @SerializedName("storeGroups")
        val storeGroups: List<StoreGroupResponse>,
        @SerializedName("updatedAt")
        val updatedAt: String
    )
}
