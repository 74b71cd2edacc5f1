/*
 * Drives the experience details screen. initViewModel saves the experience in state and reports a
 * preview-opened analytics event. Start actions look up the experience's bot by name and emit
 * ShowChat with the bot's id. initViewModel must run first, because a start click reads the
 * experience from state and requireNotNull throws if it is missing.
 */
package ai.gardetor.app.ui.experiencedetails

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.ui.experiencedetails.analytics.ExperienceDetailsAnalyticsPlugin
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ExperienceDetailsViewModel @Inject constructor(
    private val botsRepository: BotsRepository,
    private val analyticsPlugin: ExperienceDetailsAnalyticsPlugin,
) : BaseViewModel<ExperienceDetailsViewState, ExperienceDetailsSingleEvent>(
    ExperienceDetailsViewState()
) {

    fun initViewModel(experience: Experience) {
        updateState { copy(experience = experience) }
        experiencePreviewOpened(experience)
    }

    fun experiencePreviewOpened(experience: Experience) {
        viewModelScope.launch {
            try {
                // The bot is looked up only to get its name for analytics; a null bot throws at
                // bot!! and the catch drops the event.
                val bot = botsRepository.fetchBotByName(experience.botName)
                analyticsPlugin.trackExperiencePreviewOpened(
                    experience.experienceId,
                    bot!!.name,
                    experience.title
                )
            } catch (t: Throwable) {
                // Analytics failures are ignored.
            }
        }
    }

    fun onDialogStartClicked() {
        viewModelScope.launch {
            try {
                val experience = requireNotNull(state.experience)
                val bot = botsRepository.fetchBotByName(experience.botName)

                emitSingleEvent(
                    ExperienceDetailsSingleEvent.ShowChat(
                        bot!!.id,
                        experience.experienceId
                    )
                )

            } catch (t: Throwable) {
                // Reached on a missing experience, a null bot or a failed fetch, and then no
                // ShowChat is emitted.
                handleError(t)
            }
        }
    }

    /**
     * Reuses the dialog's path.
     */
    fun onStartButtonClicked() {
        onDialogStartClicked()
    }
}
