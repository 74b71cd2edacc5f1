/*
 * Gson-parsed avatar reply; img1 stays null if the key is absent.
 */
package ai.gardetor.app.botcreation.data.model

import com.google.gson.annotations.SerializedName

data class GenerateAvatarResponse(
    @SerializedName("img1") val img1: String?
)
