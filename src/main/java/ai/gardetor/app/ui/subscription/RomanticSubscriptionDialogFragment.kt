/*
 * Presents a full-screen subscription dialog that shows either a paywall rendered by the Adapty UI
 * library or a legacy list of plans, depending on what SubscriptionViewModel publishes.
 * onViewCreated wires the click handlers, plan adapter, background, title and preview video. It
 * then collects the view model's state, one-shot event and error flows, and starts the view model
 * with the ROMANTIC paywall type and a place read from the arguments. Each state emission toggles
 * the loading overlay, chooses the paywall branch and syncs the adapter's selection with the view
 * model. Adapty callbacks are forwarded to the view model for logging and purchase handling, and
 * insets captured by a window listener are passed to the Adapty view when it is built.
 */
package ai.gardetor.app.ui.subscription

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogFragmentSubscriptionRomanticBinding
import ai.gardetor.app.domain.models.payments.PaywallData
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.subscription.adapter.SubscriptionItemAdapter
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.ui.subscription.model.SubscribeDialogSingleEvent
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.buildResourceUri
import ai.gardetor.app.utils.colorToHex
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.setHtmlText
import ai.gardetor.app.utils.showError
import ai.gardetor.app.utils.showLongToast
import ai.gardetor.app.utils.showWeb

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load
import coil.request.CachePolicy

import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptySubscriptionUpdateParameters
import com.adapty.ui.AdaptyPaywallInsets
import com.adapty.ui.AdaptyPaywallView
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiEventListener
import com.adapty.ui.listeners.AdaptyUiPersonalizedOfferResolver

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach

/**
 * Build instances through newInstance so the place argument is set; without it onViewCreated falls
 * back to PaywallPlaces.GENERAL.
 */
@AndroidEntryPoint
class RomanticSubscriptionDialogFragment : Hilt_RomanticSubscriptionDialogFragment() {

    /**
     * Assigned in onCreateView; code that reads it through requireBinding must run after that.
     */
    private var binding: DialogFragmentSubscriptionRomanticBinding? = null
    private val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Initialized in initPlansAdapter, which onViewCreated runs before setupPlansRecycler and
     * observeEvents; both of those read this field.
     */
    private lateinit var adapter: SubscriptionItemAdapter

    // Window insets, used to position the Adapty paywall view
    private var insetTop: Int = 0
    private var insetBottom: Int = 0
    private var insetLeft: Int = 0
    private var insetRight: Int = 0

    /**
     * Non-null view of binding; the !! throws if it is read before onCreateView has inflated the
     * layout.
     */
    private val requireBinding: DialogFragmentSubscriptionRomanticBinding
        get() = binding!!

    /**
     * The raw resource is turned into a URI so Coil can load it like any other image source.
     */
    private fun loadBackground() {
        val drawableUri = requireContext().buildResourceUri(R.raw.payment_romantic_bg_image)
        requireBinding.backgroundImage.load(drawableUri)
    }

    private fun setupCloseButton() {
        requireBinding.ivClose.setOnClickListener { viewModel.dismiss() }
    }

    private fun setupBuyButton() {
        requireBinding.btnConfirm.setOnClickListener { viewModel.buySelected() }
    }

    /**
     * The adapter starts with an empty list and gets its data in showLegacyPlans. On each
     * selectionFlow emission it reads adapter.selectedPosition rather than the emitted value.
     * Collection is tied to the view lifecycle.
     */
    private fun initPlansAdapter() {
        adapter = SubscriptionItemAdapter(emptyList())
        adapter.selectionFlow.onEach {
            viewModel.selectPlan(adapter.selectedPosition)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupPlansRecycler() {
        requireBinding.rvPlans.adapter = adapter
        requireBinding.rvPlans.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun setupPrivacyPolicy() {
        requireBinding.tvPrivacyPolicy.setOnClickListener {
            requireContext().showWeb("https://www.privacypolicies.com/live/35bcf464-abc3-4063-9242-7ef629330157")
        }
    }

    private fun setupRestoreButton() {
        requireBinding.tvRestorePurchase.setOnClickListener { viewModel.restorePurchase() }
    }

    private fun setupTermsButton() {
        requireBinding.tvTermsAndConditions.setOnClickListener {
            requireContext().showWeb("https://www.privacypolicies.com/live/0b4e6812-ea8f-4af5-bc02-2ce8d2e42095")
        }
    }

    /**
     * The HTML string is a format template: the accent colour is converted to a hex string,
     * inserted into it, and the result is rendered as styled text.
     */
    private fun setupTitle() {
        requireBinding.tvUpgradeToGardetorPro.setHtmlText(
            String.format(
                requireContext().getString(R.string.unlock_romantic_mode_html),
                requireContext().colorToHex(R.color.accentRomanticColor)
            )
        )
    }

    /**
     * The still preview loads with memory and disk caching off and stays visible until the video
     * draws its first frame (see onResume). The completion listener restarts playback. Catching
     * here keeps a video failure from skipping observeEvents in the surrounding runCatching.
     */
    private fun setupPreviewVideo() {
        try {
            val previewUri = requireContext().buildResourceUri(R.raw.onboarding_image)
            requireBinding.previewImageView.load(previewUri) {
                placeholder(R.drawable.ic_avatar_placeholder_big)
                memoryCachePolicy(CachePolicy.DISABLED)
                diskCachePolicy(CachePolicy.DISABLED)
            }
            val uri = requireBinding.vvAnimatedPhoto.context.buildResourceUri(R.raw.onboarding)
            requireBinding.vvAnimatedPhoto.setVideoURI(uri)

            requireBinding.vvAnimatedPhoto.setOnCompletionListener {
                requireBinding.vvAnimatedPhoto.start()
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    private fun observeEvents() {
        viewModel.stateFlow.onEach { state ->
            requireBinding.progressContainerFrameLayout.isVisible =
                !(state.paywallData != null && !state.isLoading)

            // A null paywallData leaves the content untouched; only the overlay reacts to it.
            when (val data = state.paywallData) {
                is PaywallData.Adapty -> {
                    showPaywall(data)
                }

                is PaywallData.Legacy -> {
                    showLegacyPlans(data)
                }

                null -> {
                }
            }
            // The view model's index is pushed into the adapter only when the two differ. A state
            // that echoes the adapter's own selection therefore triggers no further update.
            if (adapter.selectedPosition != state.selectedIndex) {
                adapter.selectPosition(state.selectedIndex)
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // One-shot events: Dismiss closes the dialog; ReturnResult goes through
        // handlePurchaseResult, which also closes it.
        viewModel.eventFlow.onEach {
            when (it) {
                is SubscribeDialogSingleEvent.Dismiss -> {
                    dismiss()
                }

                is SubscribeDialogSingleEvent.ReturnResult -> {
                    handlePurchaseResult(it)
                }
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow.onEach {
            showError(it)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only an energy purchase gives feedback, a long toast with the purchased amount. The other
     * kinds close silently.
     */
    private fun handlePurchaseResult(singleEvent: SubscribeDialogSingleEvent.ReturnResult) {
        when (val info = singleEvent.purchaseInfo) {
            is PurchaseInfo.Unknown -> {
                //do nothing
            }

            is PurchaseInfo.Lifetime -> {
                //do nothing
            }

            is PurchaseInfo.Energy -> {
                requireContext().showLongToast(
                    getString(R.string.purchase_energy_successful, info.amount)
                )
            }

            is PurchaseInfo.Subscription -> {
                //do nothing
            }
        }
        // Runs after every branch, so any purchase result closes the dialog.
        dismiss()
    }

    /**
     * The insets are read when this is called. Before the inset listener has fired they are still
     * 0, so the paywall gets no top or bottom padding. Each UI callback is forwarded to a view
     * model method.
     */
    private fun showPaywall(paywallData: PaywallData.Adapty) {
        val paywallView = AdaptyUI.getPaywallView(
            requireActivity(),
            paywallData.paywall,
            paywallData.productsList,
            paywallData.viewConfiguration,
            AdaptyPaywallInsets.of(insetTop, insetBottom),
            object : AdaptyUiEventListener {
                override fun onActionPerformed(action: AdaptyUI.Action, view: AdaptyPaywallView) {
                    // Close goes through the view model, which emits Dismiss, instead of closing
                    // the dialog directly. Custom actions are ignored.
                    when (action) {
                        is AdaptyUI.Action.Close -> {
                            viewModel.dismiss()
                        }

                        is AdaptyUI.Action.Custom -> {

                        }

                        is AdaptyUI.Action.OpenUrl -> {
                            // The click is logged before the URL opens, so it is recorded even if
                            // opening fails.
                            viewModel.logUrlClick(action.url)
                            requireContext().showWeb(action.url)
                        }
                    }
                }

                override fun onLoadingProductsFailure(
                    error: AdaptyError,
                    view: AdaptyPaywallView,
                ): Boolean {
                    viewModel.logPaywallError(error)
                    return true
                }

                override fun onProductSelected(
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView,
                ) {
                    viewModel.logProductView(product)
                }

                override fun onPurchaseCanceled(
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView,
                ) {
                    viewModel.logPurchaseClick(product)
                }

                override fun onPurchaseFailure(
                    error: AdaptyError,
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView,
                ) {
                    viewModel.logPurchaseError(error, product)
                }

                override fun onPurchaseStarted(
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView,
                ) {
                    viewModel.logPurchaseStart(product)
                }

                override fun onPurchaseSuccess(
                    purchasedInfo: AdaptyPurchasedInfo?,
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView,
                ) {
                    // purchasedInfo is nullable, so the view model may receive a null profile
                    // together with the product.
                    viewModel.onPurchaseSuccess(
                        purchasedInfo?.profile,
                        product
                    )
                }

                override fun onRenderingError(error: AdaptyError, view: AdaptyPaywallView) {
                    viewModel.logRestoreError(error)
                }

                override fun onRestoreFailure(error: AdaptyError, view: AdaptyPaywallView) {
                    viewModel.logRestoreFailure(error)
                }

                override fun onRestoreStarted(view: AdaptyPaywallView) {
                    viewModel.logRestoreClick()
                }

                override fun onRestoreSuccess(profile: AdaptyProfile, view: AdaptyPaywallView) {
                    viewModel.onRestoreSuccess(profile)
                }

                override fun onAwaitingSubscriptionUpdateParams(
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView
                ): AdaptySubscriptionUpdateParameters? {
                    // Returning null supplies no subscription-update parameters for any product.
                    return null
                }
            },
            AdaptyUiPersonalizedOfferResolver.DEFAULT,
        )
        // Index 0 puts the paywall first among root's children, so later siblings such as the
        // progress overlay are normally drawn above it.
        requireBinding.root.addView(
            paywallView,
            0
        )
    }

    /**
     * The reference comparison (!==) rebinds only when a new list instance arrives. A repeated
     * state holding the same list skips notifyDataSetChanged and the button update, while a new
     * list with equal contents still rebinds.
     */
    private fun showLegacyPlans(paywallData: PaywallData.Legacy) {
        requireBinding.legacyContainer.isVisible = true
        if (adapter.dataSet !== paywallData.productsList) {
            adapter.dataSet = paywallData.productsList
            adapter.notifyDataSetChanged()
            updateBuyButton(paywallData.productsList)
        }
    }

    /**
     * Three cases: a null list shows the loading text on a disabled button. An empty list disables
     * the button and shows the plans-unavailable message. Any non-empty list enables it with the
     * romantic background and subscribe text.
     */
    private fun updateBuyButton(plans: List<*>?) {
        if (plans == null) {
            requireBinding.btnConfirm.text = resources.getText(R.string.loading)
            requireBinding.btnConfirm.isEnabled = false
            requireBinding.btnConfirm.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_disabled_button
            )
        } else if (plans.isEmpty()) {
            requireBinding.btnConfirm.isEnabled = false
            requireBinding.btnConfirm.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_disabled_button
            )
            requireBinding.btnConfirm.text =
                requireContext().getString(R.string.error_plans_unavailable)
        } else {
            requireBinding.btnConfirm.isEnabled = true
            requireBinding.btnConfirm.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.bg_romantic_button
            )
            requireBinding.btnConfirm.text = getString(R.string.subscribe_romantic)
        }
    }

    /**
     * The fixed tag identifies this dialog in the FragmentManager.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "RomanticSubscriptionDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applying the style in onCreate makes it take effect before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ):
            View {
        binding = DialogFragmentSubscriptionRomanticBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Logs the close, then notifies the parent fragment if it implements OnDismissListener, so a
     * hosting fragment learns when the dialog goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.logClose()
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Shows the still preview again while playback is paused; onResume hides it once video
        // frames render.
        requireBinding.previewImageView.isVisible = true
    }

    /**
     * Playback starts first, then a prepared listener turns on looping. It also installs an info
     * listener that hides the preview when rendering begins. The info listener returns true only
     * for the rendering-start event and leaves every other event unhandled.
     */
    override fun onResume() {
        super.onResume()
        requireBinding.vvAnimatedPhoto.start()
        requireBinding.vvAnimatedPhoto.setOnPreparedListener {
            it.isLooping = true
            it.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    requireBinding.previewImageView.isVisible = false
                    return@setOnInfoListener true
                }
                return@setOnInfoListener false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Turning off decor fitting lets the window draw behind the system bars, so the inset
        // listener in onViewCreated receives their real sizes.
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The requested insets cover system bars, the IME and display cutouts together. Returning
        // CONSUMED stops them from being dispatched to child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            insetTop = systemBars.top
            insetBottom = systemBars.bottom
            insetLeft = systemBars.left
            insetRight = systemBars.right
            WindowInsetsCompat.CONSUMED
        }
        // The setup order matters: initPlansAdapter must come before setupPlansRecycler and
        // observeEvents. If a step throws, the failure is logged and the later steps are skipped,
        // but initViewModel below still runs.
        runCatching {
            setupCloseButton()
            loadBackground()
            setupTitle()
            initPlansAdapter()
            setupPlansRecycler()
            setupRestoreButton()
            setupBuyButton()
            setupTermsButton()
            setupPrivacyPolicy()
            setupPreviewVideo()

            observeEvents()
        }.onFailure { AppLogger.logException(it) }
        // A missing argument, or an id that findById does not resolve, falls back to GENERAL.
        val place = arguments?.getString("paywallPlacesArg")?.let(PaywallPlaces::findById) ?: PaywallPlaces.GENERAL
        viewModel.initViewModel(AnalyticsService.PaywallType.ROMANTIC, place)
    }

    companion object {
        /**
         * Stores the place id as a string under the same key that onViewCreated reads back.
         */
        fun newInstance(paywallPlaces: PaywallPlaces): RomanticSubscriptionDialogFragment {
            return RomanticSubscriptionDialogFragment().also {
                it.arguments = Bundle().apply { putString("paywallPlacesArg", paywallPlaces.id) }
            }
        }
    }
}
