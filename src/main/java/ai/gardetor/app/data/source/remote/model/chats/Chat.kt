/*
 * Chat record whose JSON keys such as lipsync_is_on and bots_reference map through Gson to renamed
 * properties.
 */
package ai.gardetor.app.data.source.remote.model.chats

import com.google.gson.annotations.SerializedName

/**
 * The property bots holds the strings from bots_reference.
 */
data class Chat(
    @SerializedName("id") val id: String,
    @SerializedName("lipsync_is_on") val lipsyncIsOn: Boolean,
    @SerializedName("type") val type: String,
    @SerializedName("bots_reference") val bots: List<String>,
    @SerializedName("analytics_id") val analyticsId: String
)
