/*
 * Drives a paywall dialog: it loads the paywall for a placement through the billing interactor,
 * puts it in view state, runs purchase and restore flows, and reports each step to the analytics
 * plugin. initViewModel must be called first, because it sets the placement and fills paywallName,
 * paywallVariant and products, which the tracking calls and product selection read. Results reach
 * the UI as state changes (isLoading, selectedIndex, paywallData) and as single events such as
 * Dismiss and ReturnResult. onPurchaseSuccess, onRestoreSuccess and the log methods record
 * outcomes of a paywall UI that runs the purchase itself, while buySelected and restorePurchase
 * run the flows here.
 */
package ai.gardetor.app.ui.subscription

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.domain.models.payments.PaywallData
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.subscription.analytics.SubscriptionAnalyticsPlugin
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.ui.subscription.model.SubscribeDialogSingleEvent
import ai.gardetor.app.ui.subscription.model.SubscribeDialogViewState
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.safeLaunchIn
import androidx.lifecycle.viewModelScope
import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val billingInteractor: BillingInteractor,
    private val analyticsPlugin: SubscriptionAnalyticsPlugin
) : BaseViewModel<SubscribeDialogViewState, SubscribeDialogSingleEvent>(
    initialState = SubscribeDialogViewState()
) {

    /**
     * Remains the type reported for Legacy paywall data; initViewModel overwrites it with the
     * caller's type.
     */
    private var paywallType: AnalyticsService.PaywallType = AnalyticsService.PaywallType.MAIN
    private var paywallName: String? = null
    private var paywallVariant: String? = null
    private var paywallPlaces: PaywallPlaces? = null
    /**
     * Stays null until the paywall load emits, so buySelected and selectPlan return early before
     * then.
     */
    private var products: List<AdaptyPaywallProduct>? = null

    fun initViewModel(paywallType: AnalyticsService.PaywallType, paywallPlaces: PaywallPlaces) {
        this.paywallType = paywallType
        this.paywallPlaces = paywallPlaces
        // Appear is tracked before loading starts, so name and variant hold any earlier values,
        // null on the first call.
        analyticsPlugin.trackAppear(paywallName, paywallPlaces, paywallVariant)

        viewModelScope.launch {
            billingInteractor
                .getPaywallData(paywallPlaces.id)
                .catch { error ->
                    sendSingleEvent(
                        SubscribeDialogSingleEvent.Dismiss
                    )
                    // On a load failure the dialog is dismissed first and the error is handled
                    // after; state is left as it was.
                    handleError(error)
                }
                .collect { paywallData ->
                    paywallName = paywallData.paywall.name
                    paywallVariant = paywallData.paywallStyle
                    products = paywallData.productsList
                    // Runs before trackLoaded, so the user-property event is sent ahead of the
                    // loaded event.
                    updateUserProperties(paywallData.paywall)
                    analyticsPlugin.trackLoaded(paywallName, paywallPlaces, paywallVariant)
                    // Example: Adapty data sets the state type to ADAPTY, while Legacy data keeps
                    // the type given to initViewModel.
                    val dataType = when (paywallData) {
                        is PaywallData.Adapty -> AnalyticsService.PaywallType.ADAPTY
                        is PaywallData.Legacy -> this@SubscriptionViewModel.paywallType
                    }
                    updateState {
                        copy(paywallType = dataType, paywallData = paywallData)
                    }
                }
        }
    }

    // Forwards the string pairs of the paywall's "user_attributes" remote config to the profile and analytics
    private fun updateUserProperties(paywall: AdaptyPaywall) {
        try {
            // The cast is unchecked; if the config value is missing or not a map, as? yields null
            // and nothing is sent.
            val userAttributes = paywall.remoteConfig
                ?.get("user_attributes") as? Map<Any, Any>
            if (!userAttributes.isNullOrEmpty()) {
                val profileParameters = AdaptyProfileParameters.Builder()
                val json = JSONObject()
                userAttributes.forEach { (key, value) ->
                    if (key is String && value is String) {
                        profileParameters.withCustomAttribute(key, value)
                        json.put(key, value)
                    }
                }
                billingInteractor.updateProfileParameters(profileParameters.build())
                analyticsPlugin.trackUserProperties(json)
            }
        } catch (error: Throwable) {
            // Any failure while reading the config or sending attributes is logged and swallowed,
            // so the paywall still loads.
            AppLogger.logException(error)
        }
    }

    fun buySelected() {
        // Returns without tracking or showing loading if products are not loaded yet or
        // selectedIndex is out of range.
        val selectedProduct = products?.getOrNull(state.selectedIndex) ?: return
        analyticsPlugin.trackPurchaseStarted(
            paywallName,
            paywallPlaces,
            paywallVariant,
            selectedProduct
        )
        // isLoading is cleared on both the success and the failure path below.
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            val flow = billingInteractor.purchaseProduct(selectedProduct)
            flow
                .catch { error ->
                    analyticsPlugin.trackPurchaseFailed(
                        paywallName,
                        paywallPlaces,
                        paywallVariant,
                        error,
                        selectedProduct
                    )
                    handleError(error)
                    updateState { copy(isLoading = false) }
                    // A user cancel keeps the dialog open so another plan can be chosen; any other
                    // purchase error closes it.
                    val isCancelled =
                        (error as? AdaptyError)?.adaptyErrorCode == AdaptyErrorCode.USER_CANCELED
                    if (!isCancelled) {
                        emitSingleEvent(SubscribeDialogSingleEvent.Dismiss)
                    }
                }
                .collect { purchaseInfo ->
                    analyticsPlugin.trackPurchaseSuccess(
                        paywallName,
                        paywallPlaces,
                        paywallVariant,
                        selectedProduct
                    )
                    updateState { copy(isLoading = false) }
                    // The purchase result goes back to the caller through ReturnResult instead of
                    // a plain Dismiss.
                    emitSingleEvent(SubscribeDialogSingleEvent.ReturnResult(purchaseInfo))
                }
        }
    }

    fun restorePurchase() {
        updateState { copy(isLoading = true) }
        // catch sits upstream of onEach, so it handles errors from the restore flow only, not from
        // the tracking or event code in onEach.
        val flow = billingInteractor.restorePurchase()
            .catch { error ->
                analyticsPlugin.trackRestoreFailure(
                    paywallName,
                    paywallPlaces,
                    paywallVariant,
                    error
                )
                handleError(error)
            }
            .onEach {
                // Each emitted restore value counts as a success and closes the dialog.
                analyticsPlugin.trackRestoreSuccess(paywallName, paywallPlaces, paywallVariant)
                emitSingleEvent(SubscribeDialogSingleEvent.Dismiss)
            }
            .onCompletion {
                // onCompletion runs after success, failure or cancellation, so the loading flag is
                // always reset once the flow ends.
                updateState { copy(isLoading = false) }
            }
        flow.safeLaunchIn(viewModelScope)
    }

    fun selectPlan(index: Int) {
        // An out-of-range index or unloaded products ignores the tap, so selectedIndex stays
        // within the products list.
        val selectedProduct = products?.getOrNull(index) ?: return
        analyticsPlugin.trackProductSelected(
            paywallName,
            paywallPlaces,
            paywallVariant,
            selectedProduct
        )
        viewModelScope.launch {
            try {
                // buySelected later reads this index to choose the product to buy.
                updateState { copy(selectedIndex = index) }
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    fun logUrlClick(url: String) {
        analyticsPlugin.trackUrlTapped(paywallName, paywallPlaces, paywallVariant, url)
    }

    fun logProductView(product: AdaptyPaywallProduct) {
        // A viewed product is reported with the same event as a selected plan.
        analyticsPlugin.trackProductSelected(paywallName, paywallPlaces, paywallVariant, product)
    }

    fun logPurchaseClick(product: AdaptyPaywallProduct) {
        analyticsPlugin.trackPurchaseCancelled(
            paywallName,
            paywallPlaces,
            paywallVariant,
            product
        )
    }

    fun logPurchaseError(error: AdaptyError, product: AdaptyPaywallProduct) {
        analyticsPlugin.trackPurchaseFailed(
            paywallName,
            paywallPlaces,
            paywallVariant,
            error,
            product
        )
    }

    fun logPurchaseStart(product: AdaptyPaywallProduct) {
        analyticsPlugin.trackPurchaseStarted(paywallName, paywallPlaces, paywallVariant, product)
    }

    fun logRestoreClick() {
        analyticsPlugin.trackRestoreStarted(paywallName, paywallPlaces, paywallVariant)
    }

    fun logRestoreError(error: AdaptyError) {
        analyticsPlugin.trackRenderingError(paywallName, paywallPlaces, paywallVariant, error)
    }

    fun logRestoreFailure(error: AdaptyError) {
        analyticsPlugin.trackRestoreFailure(paywallName, paywallPlaces, paywallVariant, error)
    }

    /**
     * Success is tracked before the premium status update, so it is recorded even if that update
     * then fails.
     */
    fun onRestoreSuccess(profile: AdaptyProfile) {
        analyticsPlugin.trackRestoreSuccess(paywallName, paywallPlaces, paywallVariant)
        viewModelScope.launch {
            try {
                billingInteractor.updatePremiumStatus(profile)
            } catch (error: Throwable) {
                handleError(error)
            }
            // Dismiss is sent whether or not the premium update threw.
            emitSingleEvent(SubscribeDialogSingleEvent.Dismiss)
        }
    }

    fun onPurchaseSuccess(profile: AdaptyProfile?, product: AdaptyPaywallProduct) {
        viewModelScope.launch {
            try {
                if (profile != null) {
                    // Success is tracked only when the interactor reports the profile as premium
                    // after the update.
                    val isPremium = billingInteractor.updatePremiumStatus(profile)
                    if (isPremium) {
                        analyticsPlugin.trackPurchaseSuccess(
                            paywallName,
                            paywallPlaces,
                            paywallVariant,
                            product
                        )
                    }
                } else {
                    // A null profile is turned into an exception so it goes through the same
                    // handleError path as a failed update.
                    error("Handle purchase failed: profile is null")
                }
            } catch (error: Throwable) {
                handleError(error)
            }
            // The dialog closes in every case, including a null profile and a non-premium result.
            emitSingleEvent(SubscribeDialogSingleEvent.Dismiss)
        }
    }

    fun logClose() {
        analyticsPlugin.trackClosed(paywallName, paywallPlaces, paywallVariant)
    }

    fun logPaywallError(error: AdaptyError) {
        analyticsPlugin.trackLoadingProductsFailed(
            paywallName,
            paywallPlaces,
            paywallVariant,
            error
        )
    }

    fun dismiss() {
        analyticsPlugin.trackCloseTapped(paywallName, paywallPlaces, paywallVariant)
        // Unlike the purchase and restore paths, this goes through sendSingleEvent rather than
        // emitSingleEvent.
        sendSingleEvent(SubscribeDialogSingleEvent.Dismiss)
    }
}
