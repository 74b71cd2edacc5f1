/*
 * Hosts a tabbed screen: a pager holds the pages and a bottom navigation bar picks between them,
 * but both are driven by the view model's state rather than by each other. Taps on the bar only
 * report to the view model. observeViewModel collects three flows on the view lifecycle scope.
 * State updates the connection banner, the selected bar item, the pager page and whether the bar
 * is shown. One-shot events open subscription, user-info or energy dialogs, and errors are shown
 * with showError.
 */
package ai.gardetor.app.ui.main.tab

import ai.gardetor.app.R
import ai.gardetor.app.base.keyboard.KeyboardVisibilityEvent
import ai.gardetor.app.base.keyboard.KeyboardVisibilityEventListener
import ai.gardetor.app.databinding.FragmentMainTabBinding
import ai.gardetor.app.domain.models.ConnectionState
import ai.gardetor.app.ui.energy.GatherEnergyDialog
import ai.gardetor.app.ui.main.tab.adapter.MainTabViewPagerAdapter
import ai.gardetor.app.ui.main.tab.model.MainTabViewSingleEvent
import ai.gardetor.app.ui.main.tab.model.TabItem
import ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoBottomSheet
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MainTabFragment :
    Hilt_MainTabFragment<FragmentMainTabBinding>(FragmentMainTabBinding::inflate),
    DialogInterface.OnDismissListener {

    companion object {
        private const val TAB_ITEM_ARG = "TAB_ITEM_ARG"

        /**
         * Only the tab's index is put in the arguments, under TAB_ITEM_ARG, as a plain Int.
         */
        fun newInstance(tabItem: TabItem): MainTabFragment {
            val fragment = MainTabFragment()
            val bundle = Bundle()
            bundle.putInt(TAB_ITEM_ARG, tabItem.index)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<MainTabViewModel>()

    override fun onBindingCreated(binding: FragmentMainTabBinding) {
        binding.btnNoConnection.setOnClickListener(this::onConnectionButtonClick)
        // The listener is registered against the whole activity, and each keyboard open or close
        // is passed to the view model.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                viewModel.onKeyBoardVisibilityChanged(isOpen)
            }
        })

        with(binding.viewPager) {
            adapter = MainTabViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            // Swiping is off, so pages change only through the setCurrentItem calls made while
            // collecting state.
            isUserInputEnabled = false
        }

        with(binding.bottomNavigationView) {
            setOnItemSelectedListener { menuItem -> onNavigationItemSelected(menuItem) }
        }
    }

    private fun onConnectionButtonClick(view: View) {
        openInternetSettings()
    }

    /**
     * Returning true lets the bar mark the tapped item as selected. Create returns false, so the
     * bar keeps its current selection and the tap is only reported to the view model.
     */
    private fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.pageExplore -> {
                viewModel.onExploreTabClicked()
                true
            }

            R.id.pageChats -> {
                viewModel.onChatsTabClicked()
                true
            }

            R.id.pageCreate -> {
                viewModel.onTabBarPressed()
                false
            }

            else -> false
        }
    }

    private fun observeViewModel() {
        var previousConnectionState: ConnectionState? = null
        // Jumps without animation to the tab in the current state before collection starts, so the
        // first layout shows the right page.
        binding.viewPager.setCurrentItem(viewModel.state.tabItem.index, false)

        viewModel.stateFlow
            .onEach { state ->
                if (previousConnectionState != state.connectionState) {
                    when (state.connectionState) {
                        ConnectionState.LIVE -> {
                            with(binding) {
                                cvNoConnection.isVisible = false
                            }
                        }

                        ConnectionState.NO_INTERNET -> {
                            with(binding) {
                                cvNoConnection.isVisible = true
                                tvNoConnection.text = getString(R.string.no_internet_connection)
                            }
                        }

                        ConnectionState.NO_SERVER -> {
                            with(binding) {
                                cvNoConnection.isVisible = true
                                tvNoConnection.text = getString(R.string.no_server_connection)
                            }
                        }

                        else -> {}
                    }
                }

                // Only CHATS and EXPLORE sync the bar's selection. The inequality checks avoid
                // setting an id that is already selected, which would report the tab again through
                // the item listener.
                when (state.tabItem) {
                    TabItem.CHATS -> {
                        if (binding.bottomNavigationView.selectedItemId != R.id.pageChats) {
                            binding.bottomNavigationView.selectedItemId = R.id.pageChats
                        }
                    }

                    TabItem.EXPLORE -> {
                        if (binding.bottomNavigationView.selectedItemId != R.id.pageExplore) {
                            binding.bottomNavigationView.selectedItemId = R.id.pageExplore
                        }
                    }
                    else -> {}
                }
                // Runs on every state emission, including tabs not matched above, so the pager
                // follows the state even when the bar selection is left unchanged.
                binding.viewPager.setCurrentItem(state.tabItem.index, true)
                // Set on every emission from state, which hideNavigation and showNavigation change
                // through the view model.
                binding.bottomNavigationContainer.isVisible = state.isTabBarVisible
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // Each event type maps to one dialog; the when has no else branch.
        viewModel.eventFlow
            .onEach { event: MainTabViewSingleEvent ->
                when (event) {
                    MainTabViewSingleEvent.ShowSubscription -> showSubscriptionDialog()
                    MainTabViewSingleEvent.ShowUserInfo -> showUserInfoDialog()
                    is MainTabViewSingleEvent.ShowEnergyDialog -> showEnergyDialog(event)
                }
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow
            .onEach { throwable ->
                showError(throwable)
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * On Android 10 (API Q) and later this opens the internet connectivity panel; older versions
     * open the full wireless settings screen.
     */
    fun openInternetSettings() {
        startActivity(
            Intent(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                else Settings.ACTION_WIRELESS_SETTINGS
            )
        )
    }

    /**
     * Doesn't touch the view directly; the view model's next state hides the bar.
     */
    fun hideNavigation() = viewModel.onBottomNavigationVisibilityChanged(false)

    fun showNavigation() = viewModel.onBottomNavigationVisibilityChanged(true)

    fun showEnergyDialog(singleEvent: MainTabViewSingleEvent.ShowEnergyDialog) {
        // requireContext and showing the dialog can throw IllegalStateException. It is caught and
        // logged, so an event that can't show a dialog doesn't break event collection.
        try {
            GatherEnergyDialog.newInstance(singleEvent.receivedEnergy, requireContext().getString(R.string.gather_energy_dialog_action))
                .showIn(childFragmentManager)
        } catch (e: IllegalStateException) {
            AppLogger.logMessage("Error showing dialog: $e")
        }
    }

    fun showSubscriptionDialog() {
        try {
            MainSubscriptionDialogFragment.newInstance(PaywallPlaces.GENERAL).showDialog(childFragmentManager)
        } catch (e: IllegalStateException) {
            AppLogger.logMessage("Error showing dialog: $e")
        }
    }

    fun showUserInfoDialog() {
        try {
            PreferencesUserInfoBottomSheet.newInstance().showSheet(childFragmentManager)
        } catch (e: IllegalStateException) {
            AppLogger.logMessage("Error showing dialog: $e")
        }
    }

    /**
     * Any dialog that uses this fragment as its dismiss listener reports to onPreferencesClicked,
     * whichever dialog it was.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onPreferencesClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is started before initViewModel, so states and events that initialisation
        // produces reach the collectors.
        observeViewModel()
        viewModel.initViewModel()
    }

    /**
     * The root takes the top and side insets but no bottom padding. Only the navigation container
     * takes the bottom inset, so the bar sits above the system navigation area without shrinking
     * the rest of the root.
     */
    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        binding.root.setPadding(left, top, right, 0)
        binding.bottomNavigationContainer.setPadding(0, 0, 0, bottom)
    }
}
