/*
 * One-off commands for the chats screen: show the paywall at a given placement, or close.
 */
package ai.gardetor.app.ui.chats.model

import ai.gardetor.app.ui.subscription.model.PaywallPlaces

sealed class ChatsSingleEvent {

    data class ShowSubscription(val placement: PaywallPlaces): ChatsSingleEvent()

    data object Close: ChatsSingleEvent()

}
