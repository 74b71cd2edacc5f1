package ai.gardetor.app.data.source.remote.model.chat.response

import com.google.gson.annotations.SerializedName

/**
 * Bot response
 */
data class BotResponse(
    @SerializedName("response") var response: String?,
    @SerializedName("contains_photo_request") var containsPhotoRequest: Boolean?,
    @SerializedName("is_user_msg_sexting") var isUserMessageSexting: Boolean?,
    @SerializedName("split") var split: String?,
    @SerializedName("base64_video") var videoBase64: String?,
    @SerializedName("base64_image") var imageBase64: String?,
    @SerializedName("is_experience_over") var isExperienceOver: Boolean?,
    @SerializedName("media_response") var mediaResponse: MediaResponse?
)
