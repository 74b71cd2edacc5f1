/*
 * Turns paywall screen callbacks into analytics events sent through AnalyticsService. Each event
 * method builds a property map whose place, style, paywall_id and paywall_name keys come from the
 * same three arguments. It then adds event-specific fields such as error, url, product_id or
 * ab_name and calls logEventWithProperties once. The place and paywall_id keys both take
 * paywallPlaces?.id, so for ENERGY both read "energy", and a null paywallPlaces puts null in both.
 * Only trackPurchaseSuccess makes a second call, to trackPurchase, and trackUserProperties skips
 * event logging.
 */
package ai.gardetor.app.ui.subscription.analytics

import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.subscription.model.PaywallPlaces

import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct

import org.json.JSONObject

/**
 * Keeps no state besides the injected service, so the methods may be called in any order. Each
 * call sends exactly what its arguments hold at that moment.
 */
class SubscriptionAnalyticsPlugin(private val analyticsService: AnalyticsService) {
    /**
     * Sends paywall_close_tapped with only the four shared keys. Its event name is separate from
     * paywall_closed in trackClosed, so the two are counted apart.
     */
    fun trackCloseTapped(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_close_tapped",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName
            )
        )
    }

    /**
     * The error key takes error.message unchanged, with no fallback text added here.
     */
    fun trackLoadingProductsFailed(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        error: AdaptyError
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_loading_products_failed",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "error" to error.message,
            )
        )
    }

    /**
     * The url key is never null here, unlike the shared keys, because the parameter is a non-null
     * String.
     */
    fun trackUrlTapped(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        url: String,
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_tapped_url",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "url" to url
            )
        )
    }

    /**
     * Sends paywall_appear with the four shared keys. trackClosed and trackLoaded below build an
     * identical map and differ only in event name.
     */
    fun trackAppear(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_appear",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName
            )
        )
    }

    fun trackClosed(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_closed",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName
            )
        )
    }

    fun trackLoaded(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_loaded",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName
            )
        )
    }

    /**
     * product_id comes from vendorProductId. Unlike the purchase started, failed and success
     * events, no ab_name is added.
     */
    fun trackProductSelected(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        product: AdaptyPaywallProduct
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_product_selected",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "product_id" to product.vendorProductId
            )
        )
    }

    /**
     * Cancellation carries product_id but neither an error nor ab_name, so this event alone cannot
     * be split by A/B test name.
     */
    fun trackPurchaseCancelled(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        product: AdaptyPaywallProduct
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_purchase_cancelled",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "product_id" to product.vendorProductId
            )
        )
    }

    /**
     * Accepts any Throwable rather than AdaptyError, so failures from outside the SDK can be
     * logged too. The map holds seven keys, the most of any event here, adding error, product_id
     * and ab_name to the shared four.
     */
    fun trackPurchaseFailed(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        error: Throwable,
        product: AdaptyPaywallProduct
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_purchase_failed",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "error" to error.message,
                "product_id" to product.vendorProductId,
                "ab_name" to product.paywallABTestName
            )
        )
    }

    /**
     * ab_name comes from paywallABTestName on the product, so the started, failed and success
     * purchase events can be grouped by A/B test.
     */
    fun trackPurchaseStarted(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        product: AdaptyPaywallProduct,
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_purchase_started",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "product_id" to product.vendorProductId,
                "ab_name" to product.paywallABTestName
            )
        )
    }

    fun trackPurchaseSuccess(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        product: AdaptyPaywallProduct
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_purchase_success",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "product_id" to product.vendorProductId,
                "ab_name" to product.paywallABTestName
            )
        )
        // Runs only after the event has been logged and hands the service the product itself for
        // its own purchase handling. This is the only method here that makes a second service
        // call.
        analyticsService.trackPurchase(product)
    }

    /**
     * Same shape as trackLoadingProductsFailed, but with the paywall_rendering_error event name.
     */
    fun trackRenderingError(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        error: AdaptyError
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_rendering_error",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "error" to error.message
            )
        )
    }

    /**
     * Takes a Throwable, like trackPurchaseFailed. No product is involved, so only the error key
     * is added to the shared four.
     */
    fun trackRestoreFailure(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?,
        error: Throwable
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_restore_failure",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName,
                "error" to error.message
            )
        )
    }

    /**
     * Restore started, success and failure are three separate event names, and only the failure
     * event adds a property.
     */
    fun trackRestoreStarted(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_restore_started",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName
            )
        )
    }

    fun trackRestoreSuccess(
        paywallName: String?,
        paywallPlaces: PaywallPlaces?,
        paywallStyle: String?
    ) {
        analyticsService.logEventWithProperties(
            event = "paywall_restore_success",
            properties = mapOf(
                "place" to paywallPlaces?.id,
                "style" to paywallStyle,
                "paywall_id" to paywallPlaces?.id,
                "paywall_name" to paywallName
            )
        )
    }

    /**
     * Forwards the JSONObject unchanged to setUserProperties. It carries no paywall keys and does
     * not depend on the event methods.
     */
    fun trackUserProperties(userProperties: JSONObject) {
        analyticsService.setUserProperties(userProperties)
    }
}
