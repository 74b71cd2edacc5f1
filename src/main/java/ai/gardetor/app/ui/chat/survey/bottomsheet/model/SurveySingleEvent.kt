package ai.gardetor.app.ui.chat.survey.bottomsheet.model

/**
 * One-shot effects consumed once; ReturnRatings hands back the final rate with all collected
 * ratings.
 */
sealed class SurveySingleEvent {
    data class ReturnRatings(
        val rate: Int,
        val ratingMap: Map<*, *>
    ) : SurveySingleEvent()

    data object Dismiss : SurveySingleEvent()
}
