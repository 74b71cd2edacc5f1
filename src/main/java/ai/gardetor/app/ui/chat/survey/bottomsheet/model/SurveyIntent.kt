/*
 * Lists the user actions the survey bottom sheet reports; a rating carries the item and its score,
 * and continue carries the entered text.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet.model

import ai.gardetor.app.ui.chat.survey.SurveyItem

sealed class SurveyIntent {
    data object OnBackClicked : SurveyIntent()
    data object OnSkipClicked : SurveyIntent()
    data class OnSurveyRated(val surveyItem: SurveyItem, val rating: Int) : SurveyIntent()
    data class OnContinueClicked(val text: String) : SurveyIntent()
    data object OnDismissRequested : SurveyIntent()
}
