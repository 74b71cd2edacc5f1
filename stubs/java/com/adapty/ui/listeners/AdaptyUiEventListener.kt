// Stand-in for the Adapty paywall UI's listeners (io.adapty:android-ui, not served by the registries here).
package com.adapty.ui.listeners

import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptySubscriptionUpdateParameters
import com.adapty.ui.AdaptyPaywallView
import com.adapty.ui.AdaptyUI

/**
 * Nothing in these stubs ever calls this listener; the real paywall view reports its events here.
 */
interface AdaptyUiEventListener {
    fun onActionPerformed(action: AdaptyUI.Action, view: AdaptyPaywallView)
    fun onAwaitingSubscriptionUpdateParams(product: AdaptyPaywallProduct, view: AdaptyPaywallView): AdaptySubscriptionUpdateParameters?
    fun onLoadingProductsFailure(error: AdaptyError, view: AdaptyPaywallView): Boolean
    fun onProductSelected(product: AdaptyPaywallProduct, view: AdaptyPaywallView)
    fun onPurchaseCanceled(product: AdaptyPaywallProduct, view: AdaptyPaywallView)
    fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, view: AdaptyPaywallView)
    fun onPurchaseStarted(product: AdaptyPaywallProduct, view: AdaptyPaywallView)
    fun onPurchaseSuccess(purchasedInfo: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, view: AdaptyPaywallView)
    fun onRenderingError(error: AdaptyError, view: AdaptyPaywallView)
    fun onRestoreFailure(error: AdaptyError, view: AdaptyPaywallView)
    fun onRestoreStarted(view: AdaptyPaywallView)
    fun onRestoreSuccess(profile: AdaptyProfile, view: AdaptyPaywallView)
}

/** Says whether a product's price is personalised for the user; DEFAULT says no. */
fun interface AdaptyUiPersonalizedOfferResolver {
    fun resolve(product: AdaptyPaywallProduct): Boolean

    companion object {
        val DEFAULT = AdaptyUiPersonalizedOfferResolver { false }
    }
}
