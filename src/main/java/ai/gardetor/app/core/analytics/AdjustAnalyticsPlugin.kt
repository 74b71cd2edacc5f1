/*
 * Builds an Adjust event from an AnalyticEvent's token, adds price and currency as revenue for
 * both purchase kinds, then sends it.
 */
package ai.gardetor.app.core.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

internal class AdjustAnalyticsPlugin {

    fun track(
        event: AnalyticEvent,
    ){
        val adjustEvent = AdjustEvent(event.token)

        // The when is exhaustive over the sealed class, so a new event type must be handled here.
        when (event) {
            is AnalyticEvent.SubscriptionPurchaseEvent -> {
                adjustEvent.setRevenue(event.price, event.currency)
            }
            is AnalyticEvent.LifetimePurchaseEvent -> {
                adjustEvent.setRevenue(event.price, event.currency)
            }
            AnalyticEvent.LongOnboardingFinished -> {}
            AnalyticEvent.UserActivatedEvent -> {}
        }

        Adjust.trackEvent(adjustEvent)
    }

}
