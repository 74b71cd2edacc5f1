/*
 * Shows the energy paywall as a full-screen dialog driven by SubscriptionViewModel, rendering
 * either an Adapty-built paywall view or a legacy two-column plan grid with a confirm button.
 * onViewCreated wires the close button, grid and confirm button, starts collecting the view
 * model's state, event and error flows, and then calls initViewModel with the placement read from
 * the arguments. Each state emission toggles the progress overlay, renders whichever paywall
 * variant the data holds, and syncs the grid selection. System insets are captured into fields by
 * a listener and handed to the Adapty view when it is built. Dismissal and purchase results are
 * forwarded to the parent fragment when it implements the matching listener interface.
 */
package ai.gardetor.app.ui.subscription

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogFragmentEnergyBinding
import ai.gardetor.app.domain.models.payments.PaywallData
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.GridSpacingItemDecoration
import ai.gardetor.app.ui.subscription.adapter.EnergyItemAdapter
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.ui.subscription.model.SubscribeDialogSingleEvent
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.dpToPx
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import ai.gardetor.app.utils.showWeb
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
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
import androidx.recyclerview.widget.GridLayoutManager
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
class EnergyDialogFragment : Hilt_EnergyDialogFragment() {

    private var _binding: DialogFragmentEnergyBinding? = null
    /**
     * Non-null view of _binding that throws a NullPointerException if read before onCreateView
     * assigns it.
     */
    private val binding get() = _binding!!

    private val viewModel: SubscriptionViewModel by viewModels()
    private lateinit var adapter: EnergyItemAdapter

    // Переменные для хранения вставок (отступов)
    private var insetTop = 0
    /**
     * All four stay 0 until the first inset dispatch reaches applyWindowInsets; showAdaptyPaywall
     * reads insetTop and insetBottom when it builds the Adapty view.
     */
    private var insetBottom = 0
    private var insetLeft = 0
    private var insetRight = 0

    /**
     * A parent fragment implements this to get the purchase outcome; returnResult passes the
     * event's purchaseInfo unchanged, so null reaches the parent as null.
     */
    interface OnPurchaseResultListener {
        fun onPurchaseResult(purchaseInfo: PurchaseInfo?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title style plus FullScreenDialog makes the dialog fill the screen instead of
        // showing as a framed popup.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFragmentEnergyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Logging happens on every dismissal path, whether the close button, an Adapty Close
        // action or returnResult triggered it.
        viewModel.logClose()
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The dialog window only exists once the dialog is created, so this runs in onStart;
            // with decor fitting turned off the content draws under the system bars and the inset
            // listener gets their sizes.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Установка слушателя для обновления отступов в реальном времени
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyWindowInsets(v, insets)
        }
        
        // A setup failure is logged rather than rethrown, so initViewModel below still runs even
        // if one of these steps threw partway.
        try {
            setupCloseButton()
            initPlansRecyclerView()
            initConfirmButton()
            observeEvents()
        } catch (t: Throwable) {
            AppLogger.logException(t)
        }
        
        // Получаем paywallPlaces из аргументов или используем дефолтное значение
        val paywallPlaces = arguments?.getString(ARG_PAYWALL_PLACES)?.let { id ->
            PaywallPlaces.findById(id)
        } ?: PaywallPlaces.GENERAL
        
        // Called after observeEvents so the collectors are already attached when the view model
        // starts loading.
        viewModel.initViewModel(AnalyticsService.PaywallType.ENEGRY, paywallPlaces)
    }

    // Функция обработки вставок, вызывается системой при каждом изменении
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Получаем системные отступы с учётом выреза экрана
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or 
            WindowInsetsCompat.Type.ime() or 
            WindowInsetsCompat.Type.displayCutout()
        )
        
        // Сохраняем их
        insetTop = insets.top
        // Insets combine system bars, keyboard and display cutout, so with the keyboard open
        // insetBottom holds the keyboard height if it is larger.
        insetBottom = insets.bottom
        insetLeft = insets.left
        insetRight = insets.right

        // Returning CONSUMED stops these insets from being dispatched on to the child views.
        return WindowInsetsCompat.CONSUMED
    }

    private fun setupCloseButton() {
        binding.ivClose.setOnClickListener {
            viewModel.dismiss()
        }
    }

    private fun initPlansRecyclerView() {
        // The adapter starts empty; showLegacyPaywall fills it once legacy data arrives, and taps
        // report the index back to the view model, which then emits the new selectedIndex.
        adapter = EnergyItemAdapter(emptyList()) { index ->
            viewModel.selectPlan(index)
        }
        
        binding.rvPlans.adapter = adapter
        binding.rvPlans.layoutManager = GridLayoutManager(requireContext(), 2)
        
        val spacingDp = 8
        val spacing = spacingDp.dpToPx()
        // Items are 8 dp apart while the outer start and end edges get 16 dp; the decoration is
        // given the same 2 as the grid's span count.
        val startEndSpacing = (spacingDp * 2).dpToPx()
        binding.rvPlans.addItemDecoration(
            GridSpacingItemDecoration(2, spacing, startEndSpacing, false)
        )
    }

    private fun initConfirmButton() {
        // Повторные нажатия чаще чем раз в 600 мс игнорируются
        binding.btnConfirm.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // lastClickTime starts at 0, so the first tap always passes; a tap at 10,000 ms
                // followed by one at 10,400 ms is dropped (400 < 600), while one at 10,700 ms goes
                // through.
                if (SystemClock.elapsedRealtime() - lastClickTime < 600L) return
                viewModel.buySelected()
                // The timestamp is taken after buySelected returns, so the 600 ms window counts
                // from when that call finished.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    private fun observeEvents() {
        viewModel.stateFlow.onEach { state ->
            // Управляем видимостью прогресс-бара
            binding.progressContainerFrameLayout.isVisible =
                state.isLoading || state.paywallData == null
            
            // Отображаем paywall в зависимости от типа данных
            when (val paywallData = state.paywallData) {
                is PaywallData.Adapty -> {
                    showAdaptyPaywall(paywallData)
                }
                is PaywallData.Legacy -> {
                    showLegacyPaywall(paywallData)
                }
                null -> {
                    // Данные еще не загружены
                }
            }
            
            // The adapter is only updated when the state's index differs from what it already
            // shows.
            if (adapter.selectedPosition != state.selectedIndex)
                adapter.updateSelectedPosition(state.selectedIndex)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
        
        viewModel.eventFlow.onEach { value ->
            when (value) {
                is SubscribeDialogSingleEvent.Dismiss -> dismiss()
                is SubscribeDialogSingleEvent.ReturnResult -> returnResult(value)
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
        
        // Errors from the view model go straight to the showError extension with no filtering
        // here.
        viewModel.errorFlow.onEach(action = this::showError)
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun returnResult(event: SubscribeDialogSingleEvent.ReturnResult) {
        (parentFragment as? OnPurchaseResultListener)?.onPurchaseResult(event.purchaseInfo)
        // Dismisses even when no parent listens, so the result is then dropped.
        dismiss()
    }

    /**
     * Показывает Adapty paywall
     */
    private fun showAdaptyPaywall(paywallData: PaywallData.Adapty) {
        // The Adapty SDK builds the whole paywall UI from the paywall, products and view
        // configuration, and reports user actions and purchase or restore outcomes through the
        // listener below.
        val paywallView = AdaptyUI.getPaywallView(
            activity = requireActivity(),
            paywall = paywallData.paywall,
            products = paywallData.productsList,
            viewConfiguration = paywallData.viewConfiguration,
            insets = AdaptyPaywallInsets.of(insetTop, insetBottom),
            eventListener = object : AdaptyUiEventListener {
                override fun onActionPerformed(action: AdaptyUI.Action, view: AdaptyPaywallView) {
                    when (action) {
                        AdaptyUI.Action.Close -> {
                            // The Close action goes through the view model like the close button,
                            // so dismissal arrives as a Dismiss event from eventFlow.
                            viewModel.dismiss()
                        }
                        is AdaptyUI.Action.OpenUrl -> {
                            viewModel.logUrlClick(action.url)
                            // The URL is logged before it is opened.
                            requireContext().showWeb(action.url)
                        }
                        is AdaptyUI.Action.Custom -> {
                            // Игнорируем кастомное действие
                        }
                    }
                }
                
                override fun onLoadingProductsFailure(
                    error: AdaptyError,
                    view: AdaptyPaywallView
                ): Boolean {
                    viewModel.logPaywallError(error)
                    // Logs the error and returns true to the SDK.
                    return true
                }
                
                override fun onProductSelected(product: AdaptyPaywallProduct, view: AdaptyPaywallView) {
                    viewModel.logProductView(product)
                }
                
                override fun onPurchaseCanceled(product: AdaptyPaywallProduct, view: AdaptyPaywallView) {
                    viewModel.logPurchaseClick(product)
                }
                
                override fun onPurchaseFailure(
                    error: AdaptyError,
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView
                ) {
                    viewModel.logPurchaseError(error, product)
                }
                
                override fun onPurchaseStarted(product: AdaptyPaywallProduct, view: AdaptyPaywallView) {
                    viewModel.logPurchaseStart(product)
                }
                
                override fun onPurchaseSuccess(
                    purchasedInfo: AdaptyPurchasedInfo?,
                    product: AdaptyPaywallProduct,
                    view: AdaptyPaywallView
                ) {
                    // purchasedInfo may be null, in which case the view model gets a null profile
                    // alongside the product.
                    viewModel.onPurchaseSuccess(purchasedInfo?.profile, product)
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
                    // No subscription update parameters are supplied for any product.
                    return null
                }
            },
            personalizedOfferResolver = AdaptyUiPersonalizedOfferResolver.DEFAULT,
        )
        
        // Index 0 puts the paywall view first in the root's child order, so the children already
        // in the layout draw over it.
        binding.root.addView(paywallView, 0)
    }

    /**
     * Показывает старый Legacy paywall
     */
    private fun showLegacyPaywall(paywallData: PaywallData.Legacy) {
        // Shows the legacy container; nothing in this file hides it again.
        binding.legacyContainer.isVisible = true
        
        // Обновляем список и кнопку только при смене набора данных
        if (adapter.dataSet !== paywallData.productModelsList) {
            adapter.dataSet = paywallData.productModelsList
            adapter.notifyDataSetChanged()
            // The confirm button is refreshed only together with the grid, using the selection
            // index current at that moment.
            updatePlans(paywallData.productsList)
        }
    }

    private fun updatePlans(plans: List<AdaptyPaywallProduct>?) {
        val button = binding.btnConfirm

        when {
            // Null product list means still loading, so the button is disabled and shows the
            // loading text.
            plans == null -> {
                button.text = resources.getText(R.string.loading)
                button.isEnabled = false
                button.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_disabled_button)
            }

            // An empty list disables the button with the plans-unavailable message instead of the
            // loading text.
            plans.isEmpty() -> {
                button.isEnabled = false
                button.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_disabled_button)
                button.text = requireContext().getString(R.string.error_plans_unavailable)
            }

            else -> {
                button.isEnabled = true
                button.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bg_white_button)
                // Only the plan at the selected index sets the label. For example, with 3 plans
                // and selectedIndex 1, plan 1 having a subscription period gives "subscribe" and
                // none gives "buy". An index outside the list leaves the text as it was.
                plans.forEachIndexed { index, product ->
                    if (index == viewModel.state.selectedIndex) {
                        button.text = if (product.subscriptionDetails?.subscriptionPeriod == null) {
                            getString(R.string.buy)
                        } else {
                            getString(R.string.subscribe)
                        }
                    }
                }
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // Uses a fixed tag, so every instance shown this way is registered under the same name.
        show(fragmentManager, "EnergyDialogFragment")
    }

    companion object {
        private const val ARG_PAYWALL_PLACES = "paywallPlacesArg"
        
        /**
         * Создает новый экземпляр EnergyDialogFragment с указанным paywallPlaces
         * @param paywallPlaces Источник вызова paywall экрана
         * @return Новый экземпляр EnergyDialogFragment
         */
        fun newInstance(paywallPlaces: PaywallPlaces): EnergyDialogFragment {
            return EnergyDialogFragment().apply {
                arguments = Bundle().apply {
                    // Only the placement id is stored; onViewCreated maps it back with findById
                    // and falls back to GENERAL when the argument is missing or the lookup returns
                    // null.
                    putString(ARG_PAYWALL_PLACES, paywallPlaces.id)
                }
            }
        }
    }
}
