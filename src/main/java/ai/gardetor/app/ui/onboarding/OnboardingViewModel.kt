/*
 * View model for onboarding with no screen state (Unit). It records completion and emits one-shot
 * navigation events through the base class's sendSingleEvent.
 */
package ai.gardetor.app.ui.onboarding

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.onboarding.model.OnboardingSingleEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val userInteractor: UserInteractor,
    private val analyticsService: AnalyticsService,
) : BaseViewModel<Unit, OnboardingSingleEvent>(Unit) {

    /**
     * Saves completion through the user interactor, then reports it to analytics; it sends no
     * navigation event, so callers must navigate separately.
     */
    fun completeOnboarding() {
        userInteractor.markOnboardingCompleted()
        analyticsService.trackOnboardingCompleted()
    }

    fun navigateToMain() {
        sendSingleEvent(OnboardingSingleEvent.NavigateToMain)
    }

    fun navigateToBotCreation() {
        sendSingleEvent(OnboardingSingleEvent.NavigateToBotCreation)
    }
}
