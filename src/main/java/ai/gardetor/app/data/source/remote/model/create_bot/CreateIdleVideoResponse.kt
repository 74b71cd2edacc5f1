/*
 * Gson model for two non-null URL strings, url and image_url.
 */
package ai.gardetor.app.data.source.remote.model.create_bot

import com.google.gson.annotations.SerializedName

data class CreateIdleVideoResponse(
    @SerializedName("url") var url: String,
    @SerializedName("image_url") var imageUrl: String
)
