package ai.gardetor.app.data.source.remote.model.chat.response

import com.google.gson.annotations.SerializedName

/**
 * Smart replies
 */
data class SmartRepliesResponse(
    @SerializedName("smart_replies") var smartReplies: List<String>,
    @SerializedName("split") var split: String?
)
