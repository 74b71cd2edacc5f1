/*
 * Gson model of a reply's media, mapped to domain MediaData.
 */
package ai.gardetor.app.data.source.remote.model.chat.response

import ai.gardetor.app.domain.models.chat.MediaData
import com.google.gson.annotations.SerializedName

data class MediaResponse(
    @SerializedName("media_id") var mediaId: String?,
    @SerializedName("media_type") var mediaType: String?,
    @SerializedName("media_url") var mediaUrl: String?
) {

    fun toMediaData(): MediaData? {
        // No media_id means no MediaData: returns null.
        val id = mediaId ?: return null
        // Last two arguments are fixed at 768 and 1152.
        return MediaData(id, mediaType, mediaUrl, 768, 1152)
    }
}
