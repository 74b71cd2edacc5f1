/*
 * Describes one store group as Gson reads it. The type string selects which of the nullable gifts
 * or messagePresets lists StoreDataResponse turns into category items.
 */
package ai.gardetor.app.data.model.response.store

import com.google.gson.annotations.SerializedName

data class StoreGroupResponse(
    @SerializedName("gifts")
    val gifts: GiftsResponse?,
    @SerializedName("icon")
    val icon: IconResponse,
    @SerializedName("id")
    val id: Int,
    @SerializedName("messagePresets")
    val messagePresets: MessagePresetsResponse?,
    @SerializedName("shortTitle")
    val shortTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String
)
