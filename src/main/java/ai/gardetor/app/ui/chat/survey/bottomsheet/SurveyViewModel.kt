/*
 * Runs a stepwise rating survey whose stage is either one SurveyItem being rated or a finishing
 * stage. handleIntent routes UI intents. A rating is sent to analytics, stored in ratingsMap, and
 * moves the survey to the next item, or to finishing after the last. Back steps to the previous
 * item and dismisses from the first, while skip advances without storing anything. Continue logs
 * the comment and emits ReturnRatings with the general rate and the collected ratings.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.ui.chat.survey.SurveyItem
import ai.gardetor.app.ui.chat.survey.analytics.SurveyAnalyticsPlugin
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveyIntent
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveySingleEvent
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveyViewState
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveyViewState.SurveyStage
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SurveyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsPlugin: SurveyAnalyticsPlugin,
) :
    BaseViewModel<SurveyViewState, SurveySingleEvent>(SurveyViewState()) {
    val bot = savedStateHandle.get<Bot>("bot")
    val chat = savedStateHandle.get<Chat>("chat")
    val botChatMessage = savedStateHandle.get<BotChatMessage>("botChatMessage")
    /**
     * Falls back to 0 when no general rate was passed.
     */
    val generalRate = savedStateHandle.get<Int>("general_rate") ?: 0
    /**
     * Holds one entry per rated item, and a second rating of the same item overwrites the first.
     * Skipped items never get an entry.
     */
    private val ratingsMap = mutableMapOf<SurveyItem, Int>()

    private fun goBack() {
        // On the first item, previous is null, so the return inside the argument emits Dismiss and
        // leaves the stage unchanged.
        when (val stage = state.surveyStage) {
            is SurveyStage.Survey -> setSurveyStage(
                stage.surveyItem.previous
                    ?: return sendSingleEvent(SurveySingleEvent.Dismiss)
            )

            SurveyStage.Finishing -> {
                // Going back from finishing reopens the last entry, and setSurveyStage restores
                // its stored rating.
                setSurveyStage(SurveyItem.entries.last())
            }
        }
    }

    /**
     * Skipping the last item leads to the finishing stage.
     */
    private fun skip() {
        when (val stage = state.surveyStage) {
            is SurveyStage.Survey -> setSurveyStage(
                stage.surveyItem.next ?: return setFinishingStage()
            )

            SurveyStage.Finishing -> {
                TODO()
            }
        }
    }

    fun onContinueClicked(intent: SurveyIntent.OnContinueClicked) {
        // split is null when no message was passed. Continue leaves the stage unchanged.
        analyticsPlugin.trackComment(bot, chat, botChatMessage?.split, intent.text, generalRate)
        sendSingleEvent(
            SurveySingleEvent.ReturnRatings(generalRate, ratingsMap)
        )
    }

    fun onDismiss() {
        sendSingleEvent(SurveySingleEvent.Dismiss)
    }

    fun handleIntent(intent: SurveyIntent) {
        when (intent) {
            SurveyIntent.OnBackClicked -> goBack()
            is SurveyIntent.OnContinueClicked -> onContinueClicked(intent)
            SurveyIntent.OnDismissRequested -> onDismiss()
            SurveyIntent.OnSkipClicked -> skip()
            is SurveyIntent.OnSurveyRated -> onSurveyRated(intent)
        }
    }

    fun onSurveyRated(intent: SurveyIntent.OnSurveyRated) {
        analyticsPlugin.trackRating(
            bot,
            chat,
            botChatMessage?.split,
            intent.surveyItem,
            intent.rating,
            generalRate
        )
        // Storing before advancing lets back navigation show this rating again through
        // setSurveyStage.
        ratingsMap[intent.surveyItem] = intent.rating
        setSurveyStage(intent.surveyItem.next ?: return setFinishingStage())
    }

    fun setFinishingStage() {
        updateState { it.copy(surveyStage = SurveyStage.Finishing) }
    }

    fun setSurveyStage(item: SurveyItem) {
        // For example, rating item A with 4 and then going back yields Survey(A, 4), while an item
        // that was never rated shows 0.
        updateState { it.copy(surveyStage = SurveyStage.Survey(item, ratingsMap[item] ?: 0)) }
    }
}
