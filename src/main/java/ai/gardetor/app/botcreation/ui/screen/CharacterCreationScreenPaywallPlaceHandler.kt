/*
 * Ignores every paywall place: the when has only an else branch, which does nothing.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.ui.subscription.model.PaywallPlaces

class CharacterCreationScreenPaywallPlaceHandler {
    operator fun invoke(paywallPlace: PaywallPlaces) {
        when (paywallPlace) {
            else -> { /* do nothing */ }
        }
    }
}
