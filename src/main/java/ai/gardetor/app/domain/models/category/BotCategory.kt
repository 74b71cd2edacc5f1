/*
 * Pairs a bot category's id and name with optional pictures.
 */
package ai.gardetor.app.domain.models.category

import ai.gardetor.app.domain.models.bot.PicturesSet

data class BotCategory(
    val id: Long,
    val name: String,
    val pictures: PicturesSet?,
)
