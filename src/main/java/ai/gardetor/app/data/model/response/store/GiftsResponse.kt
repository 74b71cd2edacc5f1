/*
 * Unwraps the gift list under the JSON data key and converts each entry to a Gift, keeping the
 * source order.
 */
package ai.gardetor.app.data.model.response.store

import ai.gardetor.app.domain.models.store.Gift

import com.google.gson.annotations.SerializedName

data class GiftsResponse(
    @SerializedName("data")
    val data: List<GiftsDataResponse>
) {
    fun toGifts(): List<Gift> = data.map { it.toGift() }
}
