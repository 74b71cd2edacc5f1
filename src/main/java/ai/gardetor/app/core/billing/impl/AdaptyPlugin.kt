/*
 * Wraps the Adapty billing SDK for the app. Callback queries for paywall, products, profile, view
 * configuration, purchase and restore become cold single-value Flows through callbackFlow and the
 * shared handleResult, so each collection sends one SDK request and yields at most one value
 * before completing or failing with the AdaptyError. Fire-and-forget calls for paywall shows,
 * profile updates and attribution only report errors to AppLogger. The companion holds
 * process-wide setup: activation, SDK log routing, and attribution and Amplitude id updates.
 */
package ai.gardetor.app.core.billing.impl

import ai.gardetor.app.core.billing.model.BillingException
import ai.gardetor.app.utils.AppLogger
import android.app.Activity
import android.content.Context
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyAttributionSource
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptyViewConfiguration
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive

class AdaptyPlugin {

    fun recordPaywallShown(paywall: AdaptyPaywall) {
        // The SDK callback carries only an optional error, and a null error is ignored.
        Adapty.logShowPaywall(paywall) { e -> logPaywallError(e) }
    }

    private fun logPaywallError(e: AdaptyError?) {
        e?.let { AppLogger.logException(e) }
    }

    /**
     * Because callbackFlow is cold, each collection issues a fresh getPaywall request, and an SDK
     * error makes collection throw that error.
     */
    fun obtainPaywall(paywallId: String): Flow<AdaptyPaywall> = callbackFlow {
        Adapty.getPaywall(paywallId) { handleResult(it) }
        // awaitClose keeps the producer suspended until handleResult closes the channel or the
        // collector cancels; without it callbackFlow throws IllegalStateException once the block
        // returns.
        awaitClose()
    }

    fun obtainProducts(paywall: AdaptyPaywall): Flow<List<AdaptyPaywallProduct>> = callbackFlow {
        Adapty.getPaywallProducts(paywall) { handleResult(it) }
        awaitClose()
    }

    fun obtainProfile(): Flow<AdaptyProfile> = callbackFlow {
        Adapty.getProfile { handleResult(it) }
        awaitClose()
    }

    fun obtainViewConfiguration(paywall: AdaptyPaywall): Flow<AdaptyViewConfiguration> = callbackFlow {
        // The view configuration is always requested for the "en" locale, whatever the device
        // language.
        Adapty.getViewConfiguration(paywall, "en") { handleResult(it) }
        awaitClose()
    }

    /**
     * Each collection starts a new makePurchase call, so collecting this flow twice launches two
     * purchases.
     */
    fun purchase(activity: Activity, product: AdaptyPaywallProduct): Flow<AdaptyPurchasedInfo> = callbackFlow {
        Adapty.makePurchase(activity, product) { handleResult(it) }
        awaitClose()
    }

    fun restorePurchase(): Flow<AdaptyProfile> = callbackFlow {
        Adapty.restorePurchases { handleResult(it) }
        awaitClose()
    }

    fun updateProfile(params: AdaptyProfileParameters) {
        Adapty.updateProfile(params) { e -> logProfileError(e) }
    }

    private fun logProfileError(e: AdaptyError?) {
        e?.let { AppLogger.logException(e) }
    }

    // Emits a successful value (or closes with the error) and then closes the flow.
    private fun <T> ProducerScope<T>.handleResult(result: AdaptyResult<T>) {
        // trySend does not suspend inside the SDK callback, and the isActive check skips sending
        // once the collector has gone.
        when (result) {
            is AdaptyResult.Success -> if (isActive) trySend(result.value)
            is AdaptyResult.Error -> close(result.error)
        }
        // After a success this completes the flow after its one value; after close(error) the
        // channel is already closed and this call has no effect.
        close()
    }

    companion object {

        fun activate(context: Context, userId: String) {
            try {
                // Anything thrown during activation or log setup is caught and logged, so the
                // caller continues.
                Adapty.activate(
                    context,
                    "ADAPTY_PUBLIC_SDK_KEY",
                    false,
                    userId
                )
                Adapty.setLogLevel(AdaptyLogLevel.VERBOSE)
                // Verbose SDK output is routed to logSdkMessage with the current userId captured.
                Adapty.setLogHandler { level, message -> logSdkMessage(userId, level, message) }
            } catch (e: Throwable) {
                AppLogger.logException(e)
            }
        }

        private fun logSdkMessage(userId: String, level: AdaptyLogLevel, message: String) {
            AppLogger.addBillingBreadcrumb("[$userId]: $message", level)
            // Every message becomes a breadcrumb, but only ERROR-level messages are also reported
            // as exceptions.
            if (level == AdaptyLogLevel.ERROR) {
                AppLogger.logException(BillingException(message))
            }
        }

        fun updateAttribution(attribution: AdjustAttribution) {
            Adapty.updateAttribution(
                attribution,
                AdaptyAttributionSource.ADJUST
            ) { e -> logAttributionError(e) }
        }

        private fun logAttributionError(e: AdaptyError?) {
            e?.let { AppLogger.logException(e) }
        }

        fun updateAmplitudeIds(userId: String?, deviceId: String?) {
            // Both Amplitude ids are sent in a single profile update.
            Adapty.updateProfile(
                AdaptyProfileParameters.Builder()
                    .withAmplitudeDeviceId(deviceId)
                    .withAmplitudeUserId(userId)
                    .build(),
            ) { e -> logProfileUpdateError(e) }
        }

        private fun logProfileUpdateError(e: AdaptyError?) {
            e?.let { AppLogger.logException(e) }
        }
    }
}
