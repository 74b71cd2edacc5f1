/*
 * Error body carrying a status code, name and message.
 */
package ai.gardetor.app.data.model.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("details") var details: Details,
    @SerializedName("message") var message: String,
    @SerializedName("name") var name: String,
    @SerializedName("status") var status: Int
) {
    /**
     * Empty, so Gson drops any details contents.
     */
    class Details
}
