// Stand-in for the Adapty paywall UI (io.adapty:android-ui 2.x), which no registry here serves. The
// paywall view is a plain, empty container inset as asked; it draws no remote paywall design.
package com.adapty.ui

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyViewConfiguration
import com.adapty.ui.listeners.AdaptyUiEventListener
import com.adapty.ui.listeners.AdaptyUiPersonalizedOfferResolver

object AdaptyUI {

    sealed class Action {
        object Close : Action()
        class OpenUrl(val url: String) : Action()
        class Custom(val customId: String) : Action()
    }

    fun getPaywallView(
        activity: Activity,
        paywall: AdaptyPaywall,
        products: List<AdaptyPaywallProduct>?,
        viewConfiguration: AdaptyViewConfiguration,
        insets: AdaptyPaywallInsets,
        eventListener: AdaptyUiEventListener,
        personalizedOfferResolver: AdaptyUiPersonalizedOfferResolver,
    ): AdaptyPaywallView = AdaptyPaywallView(activity).apply {
        // Draws nothing and never calls eventListener, unlike the real view, which renders the
        // paywall.
        setPadding(0, insets.top, 0, insets.bottom)
    }
}

class AdaptyPaywallView(context: Context) : FrameLayout(context)

class AdaptyPaywallInsets private constructor(val top: Int, val bottom: Int) {
    companion object {
        @JvmStatic
        fun of(top: Int, bottom: Int) = AdaptyPaywallInsets(top, bottom)
    }
}
