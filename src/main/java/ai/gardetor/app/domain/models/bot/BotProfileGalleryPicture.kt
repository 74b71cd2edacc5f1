package ai.gardetor.app.domain.models.bot

/**
 * One gallery picture of a bot; number is its position in the whole gallery of total pictures.
 */
data class BotProfileGalleryPicture(
    val pictures: PicturesSet,
    val number: Int,
    val total: Int,
)
