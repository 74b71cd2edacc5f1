/*
 * Holds one media item from JSON: a required id with optional type, URL, width and height,
 * parcelable for passing between Android components.
 */
package ai.gardetor.app.domain.models.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaData(
    @SerializedName("media_id")
    val mediaId: String,

    @SerializedName("media_type")
    val mediaType: String?,

    @SerializedName("media_url")
    val mediaUrl: String?,

    @SerializedName("image_width")
    val imageWidth: Int?,

    @SerializedName("image_height")
    val imageHeight: Int?
) : Parcelable
