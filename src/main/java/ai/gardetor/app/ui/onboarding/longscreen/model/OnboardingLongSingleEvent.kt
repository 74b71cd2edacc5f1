/*
 * One-time navigation events from the onboarding screen: close it, open a paywall at a given
 * place, go to the main tab, open a chat with a bot, or start bot creation.
 */
package ai.gardetor.app.ui.onboarding.longscreen.model

import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.subscription.model.PaywallPlaces

sealed class OnboardingLongSingleEvent {
    data object Close : OnboardingLongSingleEvent()

    data class ShowPaywall(val paywallPlaces: PaywallPlaces) : OnboardingLongSingleEvent()

    data object ShowMainTab : OnboardingLongSingleEvent()

    data class ShowChat(val bot: Bot) : OnboardingLongSingleEvent()

    data object ShowBotCreation : OnboardingLongSingleEvent()
}
