/*
 * One-off navigation requests the experience list screen sends to its view, kept apart from
 * persistent state.
 */
package ai.gardetor.app.ui.explore.experiencelist.model

import ai.gardetor.app.domain.models.experience.Experience

sealed class ExperienceListViewSingleEvent {
    data object Back : ExperienceListViewSingleEvent()
    data class ShowExperience(val item: Experience) : ExperienceListViewSingleEvent()
    data object ShowSubscription : ExperienceListViewSingleEvent()
}
