/*
 * Screen state that holds the current experience, which stays null until the view model receives
 * one.
 */
package ai.gardetor.app.ui.experiencedetails

import ai.gardetor.app.domain.models.experience.Experience

data class ExperienceDetailsViewState(
    val experience: Experience? = null
)
