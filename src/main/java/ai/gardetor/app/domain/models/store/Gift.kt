/*
 * A store gift with a whole-number price and an optional picture set.
 */
package ai.gardetor.app.domain.models.store

import ai.gardetor.app.domain.models.bot.PicturesSet

data class Gift (
    val id: Int,
    val title: String,
    val price: Int,
    val image: PicturesSet?
)
