/*
 * Holds the sheet's state: either rating one survey item, defaulting to CHAT_ENGAGEMENT with a
 * rate of 0, or the Finishing stage.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet.model

import ai.gardetor.app.ui.chat.survey.SurveyItem

data class SurveyViewState(
    val surveyStage: SurveyStage = SurveyStage.Survey(),
) {
    sealed class SurveyStage {
        data class Survey(
            val surveyItem: SurveyItem = SurveyItem.CHAT_ENGAGEMENT,
            val currentRate: Int = 0
        ) : SurveyStage()

        data object Finishing : SurveyStage()
    }
}
