/*
 * Gson body for avatar generation, serialized under the keys prompt and n.
 */
package ai.gardetor.app.botcreation.data.model

import com.google.gson.annotations.SerializedName

data class GenerateAvatarRequest(
	@SerializedName("prompt") private val prompt: String,
	@SerializedName("n") private val n: Int
)
