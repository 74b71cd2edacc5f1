/*
 * Shows full-screen interstitial ads through the AppLovin MAX SDK and keeps one loaded in the
 * background. initialize stores the Activity and starts the SDK, and its completion callback runs
 * onSdkInitialized, which builds and loads the ad. From then on the listener keeps the cycle
 * going: each hide or display failure starts a new load at once. Each load failure retries after
 * an exponential delay, and that delay resets when a load succeeds. showInterstitialAd only shows
 * an ad that reports ready, and displays are reported to AnalyticsService.
 */
package ai.gardetor.app.domain.service

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class AdsService(
    private val analyticsService: AnalyticsService
) {
    /**
     * Set only by initialize; loadInterstitialAd and showMediationDebugger2 read it, so calling
     * them first throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Activity

    // Interstitial ad, created once the SDK is initialized
    private var interstitialAd: MaxInterstitialAd? = null

    // Coroutine scope for async operations
    private val scope = CoroutineScope(Dispatchers.Default)

    // Number of consecutive failed loads, drives the retry backoff
    private var retryAttempt = 0.0

    private val eventChannel = Channel<Event>(Channel.UNLIMITED)
    private val eventFlow = MutableSharedFlow<Event>()

    // Initialize the SDK
    fun initialize(context: Activity) {
        this.context = context
        AppLovinSdk.getInstance(context).mediationProvider = "max"
        AppLovinSdk.getInstance(context).initializeSdk { configuration ->
            // SDK initialization completed
            onSdkInitialized(configuration)
        }
    }

    private val interstitialAdListener = object : MaxAdListener {
        override fun onAdLoaded(maxAd: MaxAd) {
           retryAttempt = 0.0
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            analyticsService.trackAdVideoStarted(AnalyticsService.AdType.INTERSTITIAL)
        }
        override fun onAdClicked(maxAd: MaxAd) {}
        override fun onAdHidden(maxAd: MaxAd) {interstitialAd!!.loadAd() }
        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            scope.launch {
                // The delay is 2 to the power of the attempt count, capped at 6. The first failure
                // waits 2 s, the third waits 8 s, and the sixth and later wait 64 s.
                retryAttempt++
                val delaySeconds = 2.0.pow(min(6.0, retryAttempt))
                delay(TimeUnit.SECONDS.toMillis(delaySeconds.toLong()))
                interstitialAd!!.loadAd()
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            interstitialAd!!.loadAd()
        }

    }

    private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        // Create the interstitial ad object
        loadInterstitialAd()
    }

    /**
     * Each call replaces interstitialAd with a new instance bound to the stored Activity.
     */
    fun loadInterstitialAd() {
        interstitialAd = MaxInterstitialAd(AD_UNIT_ID, context)
        interstitialAd!!.setListener(interstitialAdListener)
        interstitialAd!!.loadAd()
    }

    fun showInterstitialAd() {
        // When no ad is ready the call does nothing; the listener's reload prepares the next one.
        if (interstitialAd != null && interstitialAd!!.isReady) {
            interstitialAd!!.showAd()
        }
    }


    fun showMediationDebugger2() {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    sealed class Event {
        data class Error(val message: String) : Event()
    }

    companion object {
        private const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"
    }
}
