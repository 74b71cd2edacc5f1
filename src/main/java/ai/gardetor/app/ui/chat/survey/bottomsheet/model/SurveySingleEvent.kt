/*
 * Lists one-time outcomes: returning an overall rate with a per-item rating map, or dismissing.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet.model

import ai.gardetor.app.ui.chat.survey.SurveyItem

sealed class SurveySingleEvent {
    data class ReturnRatings(
        val rate: Int,
        val ratingMap: Map<SurveyItem, Int>
    ) : SurveySingleEvent()

    data object Dismiss : SurveySingleEvent()
}
