/*
 * Lists the one-shot navigation targets the onboarding view model can emit.
 */
package ai.gardetor.app.ui.onboarding.model

sealed class OnboardingSingleEvent {
    data object NavigateToMain : OnboardingSingleEvent()
    data object NavigateToBotCreation : OnboardingSingleEvent()
}
