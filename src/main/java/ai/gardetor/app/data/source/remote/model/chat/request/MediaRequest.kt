/*
 * Holds three required strings that Gson sends under the snake_case keys set by @SerializedName.
 */
package ai.gardetor.app.data.source.remote.model.chat.request

import com.google.gson.annotations.SerializedName

data class MediaRequest(
    @SerializedName("avatar_url")
    val avatarUrl: String,
    @SerializedName("access_level")
    val accessLevel: String,
    @SerializedName("media_id")
    val mediaId: String,
)
