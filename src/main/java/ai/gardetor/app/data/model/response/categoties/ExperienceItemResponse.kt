package ai.gardetor.app.data.model.response.categoties

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one experience, keyed by snake_case JSON names. Only the two image URLs are
 * nullable. Price, image count and ranking score stay raw Ints with no conversion.
 */
data class ExperienceItemResponse(
    @SerializedName("experience_id")
    val experienceId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("bot_name")
    val botName: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("main_image_url")
    val mainImageUrl: String?,
    @SerializedName("blur_image_url")
    val blurImageUrl: String?,
    @SerializedName("price")
    val price: Int,
    @SerializedName("images_number")
    val imagesNumber: Int,
    @SerializedName("ranking_score")
    val rankingScore: Int
)
