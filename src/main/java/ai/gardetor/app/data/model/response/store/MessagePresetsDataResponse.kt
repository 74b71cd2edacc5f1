/*
 * Converts one message preset from the store JSON into a domain Selfie, dropping the id and all
 * the timestamps.
 */
package ai.gardetor.app.data.model.response.store

import ai.gardetor.app.domain.models.store.Selfie

import com.google.gson.annotations.SerializedName

data class MessagePresetsDataResponse(
    @SerializedName("attributes")
    val attributes: MessagePresetsDataAttributesResponse,
    @SerializedName("id")
    val id: Int
) {
    /**
     * presetName becomes the Selfie title and displayMessage becomes its prompt. internalMessage
     * is read by Gson but is never passed on to the Selfie.
     */
    fun toSelfie(): Selfie =
        Selfie(
            title = attributes.presetName,
            prompt = attributes.displayMessage,
        )

    data class MessagePresetsDataAttributesResponse(
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("displayMessage")
        val displayMessage: String,
        @SerializedName("internalMessage")
        val internalMessage: String,
        @SerializedName("presetName")
        val presetName: String,
        @SerializedName("publishedAt")
        val publishedAt: String,
        @SerializedName("updatedAt")
        val updatedAt: String
    )
}
