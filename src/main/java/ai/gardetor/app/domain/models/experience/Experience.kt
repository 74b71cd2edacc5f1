/*
 * Immutable value describing one experience: texts, price, ranking score and two optional image
 * URLs.
 */
package ai.gardetor.app.domain.models.experience

data class Experience(
    val experienceId: String,
    val title: String,
    val botName: String,
    val description: String,
    val mainImageUrl: String?,
    val blurImageUrl: String?,
    val price: Int,
    val imagesNumber: Int,
    val rankingScore: Int,
)
