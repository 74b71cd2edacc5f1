/*
 * Shows a full-screen paywall dialog whose content comes from SubscriptionViewModel. onViewCreated
 * binds the buttons, background, preview image and video, the plans list and the flow observers,
 * then calls initViewModel with the paywall place read from the arguments. Each state emission
 * decides which paywall is drawn: an Adapty paywall view added at index 0 of the root, or the
 * legacy container, whose RecyclerView lists the products and whose confirm button follows the
 * selected plan. Plan taps go from the adapter's selection flow to the view model, and the state's
 * selectedIndex is pushed back into the adapter. The insets recorded by the listener are read
 * later, when the Adapty view is built.
 */
package ai.gardetor.app.ui.subscription

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogFragmentSubscriptionBinding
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

@AndroidEntryPoint
class MainSubscriptionDialogFragment : Hilt_MainSubscriptionDialogFragment() {

    companion object {
        /**
         * Stores only the place id, under "paywallPlacesArg". onViewCreated maps it back with
         * PaywallPlaces.findById and falls back to GENERAL when the key is missing or findById
         * returns null. Because it sits in the fragment arguments, the place is kept when the
         * framework re-creates the fragment.
         */
        fun newInstance(paywallPlaces: PaywallPlaces): MainSubscriptionDialogFragment {
            val fragment = MainSubscriptionDialogFragment()
            val args = Bundle()
            args.putString("paywallPlacesArg", paywallPlaces.id)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Throws if read before onCreateView has set viewBinding.
     */
    private val binding get() = viewBinding!!
    private var viewBinding: DialogFragmentSubscriptionBinding? = null
    private val viewModel by viewModels<SubscriptionViewModel>()

    private lateinit var adapter: SubscriptionItemAdapter

    /**
     * Hold the last system-bar, IME and display-cutout insets from the listener in onViewCreated.
     * They stay 0 until the first dispatch, and only top and bottom are passed to the Adapty
     * paywall.
     */
    private var insetTop: Int = 0
    private var insetBottom: Int = 0
    private var insetLeft: Int = 0
    private var insetRight: Int = 0

    /**
     * setStyle takes effect only when it is called before the dialog is built, which is why it
     * runs here and not in a later callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFragmentSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Logs the close, then passes the dismissal on to the parent fragment if that parent
     * implements OnDismissListener. When the dialog was shown from an activity's manager there is
     * no parent, and nothing is forwarded.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.logClose()
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    /**
     * Shows the still preview again while the fragment is paused. It covers the video until
     * onResume's info listener sees the first rendered frame.
     */
    override fun onPause() {
        super.onPause()
        binding.previewImageView.visibility = View.VISIBLE
    }

    /**
     * Restarts the video on every resume. Once the player is prepared it loops, and the preview
     * image is hidden only when MEDIA_INFO_VIDEO_RENDERING_START arrives, so no empty frame shows
     * before the video does. Returning true marks that info as handled; any other info returns
     * false.
     */
    override fun onResume() {
        super.onResume()
        binding.vvAnimatedPhoto.start()
        binding.vvAnimatedPhoto.setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.previewImageView.visibility = View.GONE
                    return@setOnInfoListener true
                }
                false
            }
        }
    }

    /**
     * Lets the dialog window draw behind the system bars. The insets listener in onViewCreated
     * then provides the inset values.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading the three inset types together gives the largest inset on each side. Returning
        // CONSUMED keeps the children from receiving insets, so the Adapty view gets these values
        // only through AdaptyPaywallInsets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBarsInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            insetTop = systemBarsInsets.top
            insetBottom = systemBarsInsets.bottom
            insetLeft = systemBarsInsets.left
            insetRight = systemBarsInsets.right

            // Return CONSUMED to prevent insets from propagating down to children
            WindowInsetsCompat.CONSUMED
        }

        // Any throw from these steps is logged and swallowed, so the dialog stays open with
        // whatever was bound, and initViewModel below still runs. initPlansAdapter has to come
        // before initRecyclerView and observeEvents, because both read the lateinit adapter.
        try {
            bindBackButton()
            loadBackground()
            setupTitle()
            initPlansAdapter()
            initRecyclerView()
            bindRestoreButton()
            bindPurchaseButton()
            bindTermsButton()
            bindPrivacyButton()
            loadPreviewVideo()
            observeEvents()
        } catch (e: Throwable) {
            AppLogger.logException(e)
        }

        // For example, an id that findById does not know yields GENERAL, and so does a missing
        // key.
        val paywallPlaces =
            arguments?.getString("paywallPlacesArg")
                ?.let { PaywallPlaces.findById(it) }
                ?: PaywallPlaces.GENERAL
        viewModel.initViewModel(AnalyticsService.PaywallType.MAIN, paywallPlaces)
    }

    /**
     * The close icon goes to the view model and does not call dismiss itself. dismiss() runs in
     * observeEvents when eventFlow delivers Dismiss.
     */
    private fun bindBackButton() {
        binding.ivClose.setOnClickListener {
            viewModel.dismiss()
        }
    }

    /**
     * Inside run, a bare adapter means the RecyclerView's own property, so the fragment's lateinit
     * adapter has to be named with its qualified this.
     */
    private fun initRecyclerView() {
        binding.rvPlans.run {
            adapter = this@MainSubscriptionDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }


    private fun bindPrivacyButton() {
        binding.tvPrivacyPolicy.setOnClickListener {
            requireContext().showWeb("https://www.privacypolicies.com/live/35bcf464-abc3-4063-9242-7ef629330157")
        }
    }

    /**
     * Restoring is left to the view model; with the Adapty paywall, restore callbacks come from
     * the listener in showAdaptyPaywall.
     */
    private fun bindRestoreButton() {
        binding.tvRestorePurchase.setOnClickListener {
            viewModel.restorePurchase()
        }
    }

    private fun bindTermsButton() {
        binding.tvTermsAndConditions.setOnClickListener {
            requireContext().showWeb("https://www.privacypolicies.com/live/0b4e6812-ea8f-4af5-bc02-2ce8d2e42095")
        }
    }

    /**
     * All three collectors run in the view lifecycle scope. They stop when the view is destroyed
     * and start again if the view is re-created.
     */
    private fun observeEvents() {
        // The progress overlay stays visible until paywall data exists and loading has finished.
        // For example, data that is present while isLoading is true still shows the overlay.
        viewModel.stateFlow
            .onEach { state ->
                binding.progressContainerFrameLayout.isVisible =
                    if (state.paywallData != null && !state.isLoading) {
                        false
                    } else {
                        true
                    }
                // A null paywallData draws nothing. Legacy data refreshes the list only when a
                // different list instance arrives.
                when (val paywallData = state.paywallData) {
                    is PaywallData.Adapty -> showAdaptyPaywall(paywallData)
                    is PaywallData.Legacy -> showLegacyPaywall(paywallData)
                    else ->  {}
                }

                // Pushes the view model's selection into the adapter, and skips the call when the
                // two already match.
                if (adapter.selectedPosition != state.selectedIndex) {
                    adapter.selectPosition(state.selectedIndex)
                }
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // Dismiss closes the dialog directly. ReturnResult goes through handlePurchaseResult,
        // which also dismisses.
        viewModel.eventFlow
            .onEach {  event ->
                when (event) {
                    is SubscribeDialogSingleEvent.Dismiss -> { dismiss() }
                    is SubscribeDialogSingleEvent.ReturnResult -> { handlePurchaseResult(event) }
                }
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow
            .onEach { showError(it) }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)

    }


    /**
     * Only an Energy purchase shows feedback, a long toast with its amount. Every outcome, Unknown
     * included, then dismisses the dialog.
     */
    private fun handlePurchaseResult(event: SubscribeDialogSingleEvent.ReturnResult) {
        when (val purchaseInfo = event.purchaseInfo) {
            PurchaseInfo.Unknown -> { }
            PurchaseInfo.Lifetime -> { }
            is PurchaseInfo.Energy -> {
                requireContext().showLongToast(
                    getString(R.string.purchase_energy_successful, purchaseInfo.amount)
                )
            }
            is PurchaseInfo.Subscription -> { }
        }
        dismiss()
    }

    /**
     * Builds the Adapty paywall view with the current top and bottom insets, and a listener that
     * hands each callback to the view model. Purchase and restore successes pass their profile on;
     * the other callbacks log. onAwaitingSubscriptionUpdateParams supplies no parameters. The view
     * is added at index 0 of the root, so the root's other children are drawn after it.
     */
    private fun showAdaptyPaywall(paywallData: PaywallData.Adapty) {
        AdaptyUI.getPaywallView(
            requireActivity(),
            paywallData.paywall,
            paywallData.productsList,
            paywallData.viewConfiguration,
            AdaptyPaywallInsets.of(insetTop, insetBottom),
            object : AdaptyUiEventListener {
                override fun onActionPerformed(
                    action: AdaptyUI.Action,
                    view: AdaptyPaywallView,
                ) {
                    // Close takes the same path as the close icon. OpenUrl is logged before the
                    // page opens, and custom actions are ignored.
                    when (action) {
                        AdaptyUI.Action.Close -> viewModel.dismiss()
                        is AdaptyUI.Action.Custom -> {}
                        is AdaptyUI.Action.OpenUrl -> {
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
                    // The profile is null when Adapty passes no purchase info; the view model is
                    // called either way.
                    viewModel.onPurchaseSuccess(purchasedInfo?.profile, product)
                }
                override fun onRenderingError(
                    error: AdaptyError,
                    view: AdaptyPaywallView,
                ) {
                    viewModel.logRestoreError(error)
                }
                override fun onRestoreFailure(
                    error: AdaptyError,
                    view: AdaptyPaywallView,
                ) {
                    viewModel.logRestoreFailure(error)
                }
                override fun onRestoreStarted(
                    view: AdaptyPaywallView,
                ) {
                    viewModel.logRestoreClick()
                }
                override fun onRestoreSuccess(
                    profile: AdaptyProfile,
                    view: AdaptyPaywallView,
                ) {
                    viewModel.onRestoreSuccess(profile)
                }
                override fun onAwaitingSubscriptionUpdateParams(
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView,
                ): AdaptySubscriptionUpdateParameters? {
                    return null
                }
            },
            AdaptyUiPersonalizedOfferResolver.DEFAULT,
        ).also {
            binding.root.addView(it, 0)
        }
    }

    /**
     * Shows the legacy layout. The adapter is refilled only when a different list instance
     * arrives, because !== compares references, so repeated emissions of the same list do not
     * reset the RecyclerView or the button.
     */
    private fun showLegacyPaywall(paywallData: PaywallData.Legacy) {
        binding.legacyContainer.isVisible = true
        if (adapter.dataSet !== paywallData.productsList) {
            adapter.dataSet = paywallData.productsList
            adapter.notifyDataSetChanged()
            updatePlans(paywallData.productsList)
        }
    }

    /**
     * Sets the confirm button from the plans. Null shows a loading label and an empty list shows
     * an unavailable message, both with the button disabled. Otherwise the button is enabled and
     * labelled from the product at the view model's selectedIndex.
     */
    private fun updatePlans(plans: List<AdaptyPaywallProduct>?) {
        when {
            plans == null -> {
                binding.btnConfirm.text = resources.getText(R.string.loading)
                binding.btnConfirm.isEnabled = false
                binding.btnConfirm.background = AppCompatResources.getDrawable(
                    requireContext(), R.drawable.bg_disabled_button
                )
            }
            plans.isEmpty() -> {
                binding.btnConfirm.isEnabled = false
                binding.btnConfirm.background = AppCompatResources.getDrawable(
                    requireContext(), R.drawable.bg_disabled_button
                )
                binding.btnConfirm.text = requireContext().getString(R.string.error_plans_unavailable)
            }
            else -> {
                binding.btnConfirm.isEnabled = true
                binding.btnConfirm.background = AppCompatResources.getDrawable(
                    requireContext(), R.drawable.bg_white_button
                )
                // Only the product at selectedIndex sets the text: Buy when it has no subscription
                // period, Subscribe when it has one. If selectedIndex is outside the list, the
                // text keeps its previous value.
                plans.forEachIndexed { index, product ->
                    if (index == viewModel.state.selectedIndex) {
                        binding.btnConfirm.text = if (product.subscriptionDetails?.subscriptionPeriod == null) {
                            getString(R.string.buy)
                        } else {
                            getString(R.string.subscribe)
                        }
                    }
                }
            }
        }
    }

    /**
     * Enqueues an asynchronous Coil request on the shared image loader, with the image view as
     * target.
     */
    private fun loadBackground() {
        binding.backgroundImage.let { imageView ->
            val imageURI = requireContext().buildResourceUri(R.raw.payment_bg_image)
            val imageLoader = coil.Coil.imageLoader(imageView.context)
            val request = coil.request.ImageRequest.Builder(imageView.context)
                .data(imageURI)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Starts with an empty list that showLegacyPaywall later replaces. Each emission reads
     * adapter.selectedPosition instead of the emitted value and passes it to selectPlan. The
     * collector uses viewLifecycleOwner, so this must run after onCreateView.
     */
    private fun initPlansAdapter() {
        adapter = SubscriptionItemAdapter(emptyList())
        adapter.selectionFlow.onEach {
            viewModel.selectPlan(adapter.selectedPosition)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun bindPurchaseButton() {
        binding.btnConfirm.setOnClickListener {
            viewModel.buySelected()
        }
    }

    /**
     * The HTML string resource has a format placeholder, filled with the highlight color as hex
     * before the text is rendered as HTML.
     */
    private fun setupTitle() {
        val color = requireContext().colorToHex(R.color.highlightColor)
        val title = requireContext().getString(R.string.upgrade_to_gardetor_pro_html)
            .format(color)
        binding.tvUpgradeToGardetorPro.setHtmlText(title)
    }

    /**
     * Loads the preview still with caching off and a placeholder, then sets the raw video,
     * restarting playback each time it completes. Playback itself starts in onResume. A failure is
     * logged, and the screen goes on without the preview.
     */
    private fun loadPreviewVideo() {
        try {
            binding.previewImageView.let { imageView ->
                val imageURI = requireContext().buildResourceUri(R.raw.onboarding_image)
                val imageLoader = coil.Coil.imageLoader(imageView.context)
                val request = coil.request.ImageRequest.Builder(imageView.context)
                    .data(imageURI)
                    .target(imageView)
                    .placeholder(R.drawable.ic_avatar_placeholder_big)
                    .diskCachePolicy(coil.request.CachePolicy.DISABLED)
                    .memoryCachePolicy(coil.request.CachePolicy.DISABLED)
                    .build()
                imageLoader.enqueue(request)
            }
            val videoURI = binding.vvAnimatedPhoto.context.buildResourceUri(R.raw.onboarding)
            binding.vvAnimatedPhoto.setVideoURI(videoURI)
            binding.vvAnimatedPhoto.setOnCompletionListener {
                binding.vvAnimatedPhoto.start()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * AccountStartTest looks the shown dialog up by this tag with findFragmentByTag.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "MainSubscriptionDialogFragment")
    }
}
