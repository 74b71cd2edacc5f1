/*
 * Sealed event type with one singleton case, SubscriptionEnded.
 */
package ai.gardetor.app.core.billing.model

sealed class ImportantEvent {
    object SubscriptionEnded: ImportantEvent()
}
