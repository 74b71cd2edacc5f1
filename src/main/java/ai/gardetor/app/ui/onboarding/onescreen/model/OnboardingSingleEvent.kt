/*
 * Sealed set of two singleton events, each naming a navigation target.
 */
package ai.gardetor.app.ui.onboarding.onescreen.model

sealed class OnboardingSingleEvent {
    data object NavigateToBotCreation : OnboardingSingleEvent()
    data object NavigateToMain : OnboardingSingleEvent()
}
