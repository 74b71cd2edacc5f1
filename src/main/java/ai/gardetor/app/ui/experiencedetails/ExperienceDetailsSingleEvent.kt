/*
 * One-off events from the experience details screen: opening a chat, or showing a start dialog for
 * an experience.
 */
package ai.gardetor.app.ui.experiencedetails

import ai.gardetor.app.domain.models.experience.Experience

sealed class ExperienceDetailsSingleEvent {

    data class ShowChat(
        val botId: String,
        val experienceId: String
    ) : ExperienceDetailsSingleEvent()

    data class ShowStartDialog(var experience: Experience) : ExperienceDetailsSingleEvent()
}
