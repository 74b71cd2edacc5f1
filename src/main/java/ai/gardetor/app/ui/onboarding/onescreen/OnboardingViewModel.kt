/*
 * Backs the single-screen onboarding with no screen state of its own, as Unit. completeOnboarding
 * clears the user session cache and records an onboarding analytics event, while the navigate
 * methods emit one-off events through sendSingleEvent.
 */
package ai.gardetor.app.ui.onboarding.onescreen

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.onboarding.onescreen.model.OnboardingSingleEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val userInteractor: UserInteractor,
    private val analyticsService: AnalyticsService,
) : BaseViewModel<Unit, OnboardingSingleEvent>(Unit) {

    fun completeOnboarding() {
        userInteractor.clearSessionCache()
        analyticsService.trackOnboarding()
    }

    fun navigateToBotCreation() {
        sendSingleEvent(OnboardingSingleEvent.NavigateToBotCreation)
    }

    fun navigateToMain() {
        sendSingleEvent(OnboardingSingleEvent.NavigateToMain)
    }
}
