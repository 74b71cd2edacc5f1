/*
 * Unwraps the preset list under the JSON data key and converts each entry to a Selfie, keeping the
 * source order.
 */
package ai.gardetor.app.data.model.response.store

import ai.gardetor.app.domain.models.store.Selfie

import com.google.gson.annotations.SerializedName

data class MessagePresetsResponse(
    @SerializedName("data")
    val data: List<MessagePresetsDataResponse>
) {
    fun toSelfies(): List<Selfie> = data.map { it.toSelfie() }
}
