/*
 * Runs a developer dashboard screen that shows account and messaging identifiers, remote config
 * parameters and override switches. Click listeners set up in initView call DevDashboardViewModel,
 * open paywall dialogs, navigate or copy values to the clipboard. The view model answers through
 * three flows collected in observeEvents: stateFlow redraws labels, radio buttons and the config
 * list, eventFlow triggers one-off actions such as a restart or the edit dialog, and errorFlow
 * shows errors. The fragment also receives results from the edit-config dialog and the energy
 * paywall, and it passes config edits back to the view model.
 */
package ai.gardetor.app.ui.devconsole

import ai.gardetor.app.R
import ai.gardetor.app.databinding.FragmentDevDashboardBinding
import ai.gardetor.app.domain.models.config.ConfigParameter
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.devconsole.adapter.RemoteConfigParametersAdapter
import ai.gardetor.app.ui.devconsole.editconfig.EditConfigDialog
import ai.gardetor.app.ui.devconsole.model.DevConsoleSingleEvent
import ai.gardetor.app.ui.energy.GatherEnergyDialog
import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.app.ui.subscription.EnergyDialogFragment
import ai.gardetor.app.ui.subscription.LipsyncSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.RomanticSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.DevConsole
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import ai.gardetor.app.utils.showLongToast
import ai.gardetor.app.utils.showShortToast
import ai.gardetor.app.utils.fragmentRouter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.FrameLayout
import androidx.core.content.getSystemService
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.terrakok.modo.back
import com.github.terrakok.modo.forward
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

/**
 * Implements EditConfigDialog.ResultListener and EnergyDialogFragment.OnPurchaseResultListener,
 * whose callbacks below either forward an edited parameter to the view model or react to a
 * finished purchase.
 */
@AndroidEntryPoint
class DevDashboardFragment :
    Hilt_DevDashboardFragment<FragmentDevDashboardBinding>(
        FragmentDevDashboardBinding::inflate
    ),
    EditConfigDialog.ResultListener,
    EnergyDialogFragment.OnPurchaseResultListener {

    /**
     * Scoped to this fragment through viewModels, so its state outlives view recreation and is
     * replayed into the new views by observeEvents.
     */
    private val viewModel: DevDashboardViewModel by viewModels<DevDashboardViewModel>()

    /**
     * Written in initView and read by the stateFlow collector; while it is still null, the
     * setItems call there is skipped.
     */
    private var configParametersAdapter: RemoteConfigParametersAdapter? = null

    /**
     * initView runs first so the adapter exists before the first state emission reaches
     * configParametersAdapter.
     */
    override fun onBindingCreated(binding: FragmentDevDashboardBinding) {
        initView(binding)
        observeEvents()
    }

    /**
     * Only an Energy purchase gives visible feedback, a dialog showing the purchased amount with
     * an OK label; Unknown, Lifetime, Subscription and null results are ignored.
     */
    override fun onPurchaseResult(purchaseInfo: PurchaseInfo?) {
        when (purchaseInfo) {
            PurchaseInfo.Unknown,
            PurchaseInfo.Lifetime,
            null -> {
                // do nothing
            }

            is PurchaseInfo.Energy -> {
                // requireContext throws IllegalStateException when the fragment is detached, and a
                // fragment transaction can throw the same after state is saved; both cases are
                // only logged, so a late purchase callback does not crash the screen.
                try {
                    val dialog = GatherEnergyDialog.newInstance(
                        purchaseInfo.amount,
                        requireContext().getString(android.R.string.ok)
                    )
                    dialog.showIn(childFragmentManager)
                } catch (error: IllegalStateException) {
                    AppLogger.logMessage("Error showing dialog: $error")
                }
            }

            is PurchaseInfo.Subscription -> {
                // do nothing
            }
        }
    }

    /**
     * Grays the button out and blocks further taps; it is used when the console is already on at
     * startup and right after the console is enabled.
     */
    private fun disableDevConsoleButton() {
        binding.btnDevConsole.isEnabled = false
        binding.btnDevConsole.setCardBackgroundColor(requireContext().getColor(R.color.disabledGray))
    }

    /**
     * The button is disabled before the dashboard opens, so the console is opened at most once
     * from this screen.
     */
    private fun enableDevConsole() {
        disableDevConsoleButton()
        DevConsole.openDashboard(requireContext())
    }

    /**
     * A confirmed edit is stored through saveConfig.
     */
    override fun onParameterConfirmed(configParameter: ConfigParameter) {
        viewModel.saveConfig(configParameter)
    }

    /**
     * A forced parameter is routed to resetConfig, not saveConfig.
     */
    override fun onParameterForced(configParameter: ConfigParameter) {
        viewModel.resetConfig(configParameter)
    }

    private fun initView(binding: FragmentDevDashboardBinding) = with(binding) {
        toolbar.setNavigationOnClickListener {
            fragmentRouter.modo.back()
        }

        // Nothing in this fragment enables the button again, so once the console is on it stays
        // disabled for the life of the view.
        if (DevConsole.isDevConsoleEnabled()) {
            disableDevConsoleButton()
        }

        // A tap on a parameter does not open the dialog directly; the view model answers with a
        // ShowEditConfig event, which showEditConfigDialog handles.
        val configParametersAdapter = RemoteConfigParametersAdapter(
            onItemClicked = { viewModel.showEditConfig(it) },
        )
        this@DevDashboardFragment.configParametersAdapter = configParametersAdapter
        binding.remoteConfigParametersRecyclerView.adapter = configParametersAdapter
        // Joins literals into the fixed label "1.9.26 (262) [release]".
        binding.buildTextView.text = 1.toString() + "." + 9.toString() + "." + 26.toString() + " (" + 262.toString() + ") [" + "release" + "]"
        // Both user-reset buttons ask for confirmation first, and the view model is called only
        // after OK is pressed.
        createNewUserButton.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Create new user?")
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.onForceUserId()
                }
                .show()
        }
        resetToDefaultButton.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Reset to default user?")
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.onResetToDefault()
                }
                .show()
        }
        binding.resetMessageLimitButton.setOnClickListener { viewModel.onResetMessageLimit() }
        // Each tap builds a fresh dialog in the child fragment manager; the main and builder
        // buttons share MainSubscriptionDialogFragment and differ only in PaywallPlaces.
        mainPaywallButton.setOnClickListener {
            MainSubscriptionDialogFragment.newInstance(PaywallPlaces.GENERAL).showDialog(childFragmentManager)
        }
        romanticPaywallButton.setOnClickListener {
            RomanticSubscriptionDialogFragment.newInstance(PaywallPlaces.GENERAL).showDialog(childFragmentManager)
        }
        lipsyncPaywallButton.setOnClickListener {
            LipsyncSubscriptionDialogFragment.newInstance(PaywallPlaces.GENERAL).showDialog(childFragmentManager)
        }
        adaptyBuilderPaywallButton.setOnClickListener {
            MainSubscriptionDialogFragment.newInstance(PaywallPlaces.TEST_BUILDER).showDialog(childFragmentManager)
        }
        energyPaywallButton.setOnClickListener {
            EnergyDialogFragment.newInstance(PaywallPlaces.ENERGY).showDialog(childFragmentManager)
        }
        // Copies the raw value from the current state snapshot at click time, not the label text,
        // which carries a formatted prefix.
        tvUserId.setOnClickListener {
            copyToClipboard(viewModel.state.userId)
        }
        binding.tvAmplitudeId.setOnClickListener {
            copyToClipboard(viewModel.state.amplitudeId)
        }
        firebaseInstallationsIdTextView.setOnClickListener {
            copyToClipboard(viewModel.state.firebaseInstallationsId)
        }
        firebaseTextView.setOnClickListener {
            copyToClipboard(viewModel.state.firebaseToken)
        }
        firebaseMessagingTextView.setOnClickListener {
            copyToClipboard(viewModel.state.firebaseMessagingToken)
        }
        // Each listener acts only when its button becomes checked; a callback for a button turning
        // unchecked arrives with false and is ignored.
        autoPremiumRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onAutoPremiumRadioButtonClicked()
            }
        }
        enablePremiumRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onEnablePremiumRadioButton()
            }
        }
        disablePremiumRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onDisablePremiumRadioButton()
            }
        }
        // The auto option clears the time override, and the system option turns dev mode on.
        autoTimeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.clearDevModeOverride()
            }
        }
        systemTimeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.setDevModeOn()
            }
        }

        subscribeToTestTopicButton.setOnClickListener {
            viewModel.subscribeToTestTopic()
        }
        unsubscribeFromTestTopicButton.setOnClickListener {
            viewModel.unsubscribeFromTestTopic()
        }

        // The button is not disabled here; that waits for the EnableDevConsole event, so it only
        // happens once the view model agrees.
        btnDevConsole.setOnClickListener {
            viewModel.onEnableDevConsoleClicked()
        }
        btnAnalytics.setOnClickListener {
            viewModel.enableAnalytics()
        }
        btnAdsDebugger.setOnClickListener {
            viewModel.refreshAds()
        }
        onboardingLongButton.setOnClickListener {
            fragmentRouter.modo.forward(Screens.OnboardingLong())
        }
        onboardingButton.setOnClickListener {
            fragmentRouter.modo.forward(Screens.Onboarding())
        }
    }

    /**
     * Insets become margins on the root view, which means the root's parent has to use
     * FrameLayout.LayoutParams or the cast inside updateLayoutParams fails.
     */
    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            setMargins(left, top, right, bottom)
        }
    }

    private fun observeEvents() {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and binding is touched only while views exist.
        viewModel.stateFlow.onEach { state ->
            with(state) {
                binding.tvUserId.text = getString(R.string.dev_dashboard_user_id, userId)
                binding.tvAmplitudeId.text = getString(R.string.dev_dashboard_amplitude_id, amplitudeId)
                // Once analytics is on, its button is grayed out and disabled; otherwise it shows
                // the accent color and accepts taps.
                if (analyticsEnabled) {
                    binding.btnAnalytics.apply {
                        isEnabled = false
                        setCardBackgroundColor(requireContext().getColor(R.color.disabledGray))
                    }
                } else {
                    binding.btnAnalytics.apply {
                        isEnabled = true
                        setCardBackgroundColor(requireContext().getColor(R.color.colorAccent))
                    }
                }
                binding.firebaseInstallationsIdTextView.text = getString(R.string.dev_dashboard_firebase_id, firebaseInstallationsId)
                binding.firebaseTextView.text = getString(R.string.dev_dashboard_firebase_token, firebaseToken)
                binding.firebaseMessagingTextView.text = getString(R.string.dev_dashboard_firebase_messaging_token, firebaseMessagingToken)
                // Maps the three-way override onto the radio group: true enables premium, false
                // disables it, and null leaves it on auto.
                when (forcedPremium) {
                    true -> binding.enablePremiumRadioButton.isChecked = true
                    false -> binding.disablePremiumRadioButton.isChecked = true
                    null -> binding.autoPremiumRadioButton.isChecked = true
                }
                // Only true selects system time; false and null both show the auto option.
                when (forcedSystemTime) {
                    true -> binding.systemTimeRadioButton.isChecked = true
                    false -> binding.autoTimeRadioButton.isChecked = true
                    null -> binding.autoTimeRadioButton.isChecked = true
                }
                configParametersAdapter?.setItems(remoteConfigParameters)
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // One-off events such as a restart or the edit dialog are handled here instead of in
        // state, so they do not run again when state is redrawn.
        viewModel.eventFlow.onEach { singleEvent ->
            when (singleEvent) {
                DevConsoleSingleEvent.RestartApplication -> restartApp()

                DevConsoleSingleEvent.EnableDevConsole -> enableDevConsole()

                is DevConsoleSingleEvent.ShowToast ->
                    context?.showLongToast(singleEvent.message)

                is DevConsoleSingleEvent.ShowEditConfig -> showEditConfigDialog(singleEvent)
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // Errors from the view model go to showError on the same lifecycle-bound scope.
        viewModel.errorFlow
            .onEach { showError(it) }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Starts MainActivity in a new task while requireActivity is still valid, then finishes the
     * current activity.
     */
    private fun restartApp() {
        Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.let {
            requireActivity().startActivity(it)
        }
        requireActivity().finish()
        // Kill the process so the app starts fresh
        Runtime.getRuntime().exit(0)
    }

    /**
     * Opens the editor as a child dialog, whose confirm or force result comes back through
     * onParameterConfirmed or onParameterForced.
     */
    private fun showEditConfigDialog(singleEvent: DevConsoleSingleEvent.ShowEditConfig) {
        EditConfigDialog.newInstance(singleEvent.item)
            .showIn(childFragmentManager)
    }

    /**
     * Any failure, including a detached fragment in requireContext, is logged instead of thrown;
     * if the clipboard service is null, nothing is copied but the toast still appears.
     */
    private fun copyToClipboard(value: String) {
        runCatching {
            val manager = requireContext().getSystemService<ClipboardManager>()
            val clipData = ClipData.newPlainText("Copied Text", value)
            manager?.setPrimaryClip(clipData)
            requireContext().showShortToast("Copied")
        }.onFailure { AppLogger.logException(it) }
    }

    /**
     * Takes no arguments, so a new instance carries no state; everything shown comes from the view
     * model.
     */
    companion object {
        fun newInstance(): DevDashboardFragment = DevDashboardFragment()
    }
}
