/*
 * A sealed set of one-off main-screen events; only DeepLink carries data, a Uri, while the others
 * are objects without fields.
 */
package ai.gardetor.app.ui.main.model

import android.net.Uri

sealed class MainViewSingleEvent {
    data object Main : MainViewSingleEvent()
    data object Onboarding : MainViewSingleEvent()
    data object OnboardingLong : MainViewSingleEvent()
    data object CloseOnboarding : MainViewSingleEvent()
    data class DeepLink(val deepLink: Uri): MainViewSingleEvent()
    data object BotCreation : MainViewSingleEvent()
}
