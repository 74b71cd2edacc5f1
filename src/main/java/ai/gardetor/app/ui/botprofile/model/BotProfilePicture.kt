/*
 * Pairs a picture set with whether it is shown blurred.
 */
package ai.gardetor.app.ui.botprofile.model

import ai.gardetor.app.domain.models.bot.PicturesSet

data class BotProfilePicture(
    val picturesSet: PicturesSet,
    val isBlurred: Boolean
)
