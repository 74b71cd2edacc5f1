/*
 * Drives the main tab's view state: which tab is selected, the network connection state and
 * whether the tab bar is visible. Nothing is collected or launched until initViewModel is called.
 * That call copies connection changes into state and starts a check that sends either a
 * subscription event or a profile-setup prompt. When the store A/B flag is on, it also checks for
 * accrued energy. Tab bar visibility is recomputed from two private flags, keyboard and bottom
 * navigation, whenever either one changes.
 */
package ai.gardetor.app.ui.main.tab

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.main.tab.model.MainTabViewSingleEvent
import ai.gardetor.app.ui.main.tab.model.MainTabViewState
import ai.gardetor.app.ui.main.tab.model.TabItem
import ai.gardetor.app.ui.router.GlobalRouter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class MainTabViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val globalRouter: GlobalRouter,
    private val userInteractor: UserInteractor,
    private val networkConnectionDataSource: NetworkConnectionDataSource,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val analyticsService: AnalyticsService
) : BaseViewModel<MainTabViewState, MainTabViewSingleEvent>(
    MainTabViewState(
        tabItem = savedStateHandle.get<Int>("TAB_ITEM_ARG")?.let {
            /**
             * The initial tab is the saved-state int under TAB_ITEM_ARG; when that key is absent,
             * the elvis falls back to EXPLORE.
             */
            TabItem.fromIndex(it)
        } ?: TabItem.EXPLORE
    )
) {

    // These flags live outside the state so that each visibility callback can combine its new
    // value with the other flag's last value.
    private var keyboardVisible = false
    private var bottomNavigationVisible = true

    fun initViewModel() {
        // Collection lasts as long as viewModelScope; each call to initViewModel starts another
        // collector.
        networkConnectionDataSource.connectionState
            .onEach { connectionState ->
                updateState {
                    copy(
                        connectionState = connectionState
                    )
                }
            }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            try {
                // The subscription dialog takes precedence. It is dismissed before its event is
                // sent, and the profile-setup prompt is only considered when no subscription
                // dialog is needed.
                if (userInteractor.isNeedToShowSubscriptionDialog()) {
                    userInteractor.dismissSubscriptionDialog()
                    sendSingleEvent(MainTabViewSingleEvent.ShowSubscription)
                }
                else {
                    showPreferences()
                }
            } catch (ex: Exception) {
                handleError(ex)
            }
        }

        // The energy check runs in its own coroutine, alongside the subscription check; a null
        // accrual sends no event.
        if (remoteConfigInteractor.isAbStore()) {
            viewModelScope.launch {
                try {
                    userInteractor.getAccrualEnergy()?.let {
                        sendSingleEvent(
                            MainTabViewSingleEvent.ShowEnergyDialog(it.energy)
                        )
                    }
                } catch (ex: Exception) {
                    handleError(ex)
                }
            }
        }
    }

    fun onBottomNavigationVisibilityChanged(isVisible: Boolean) {
        bottomNavigationVisible = isVisible
        // The tab bar shows only when both flags allow it, e.g. keyboard visible with isVisible
        // true gives false.
        updateState {
            copy(
                isTabBarVisible = !keyboardVisible && isVisible
            )
        }
    }

    fun onChatsTabClicked() {
        updateState { copy(tabItem = TabItem.CHATS) }
    }

    fun onTabBarPressed() {
        // Logs the event, then routes to bot creation without changing the selected tab.
        analyticsService.logEvent("tabbar")
        globalRouter.navigateToBotCreation()
    }

    fun onExploreTabClicked() {
        updateState { copy(tabItem = TabItem.EXPLORE) }
    }

    fun onKeyBoardVisibilityChanged(isVisible: Boolean) {
        keyboardVisible = isVisible
        updateState {
            copy(
                isTabBarVisible = (!isVisible && bottomNavigationVisible)
            )
        }
    }

    fun onPreferencesClicked() {
        showPreferences()
    }

    fun showPreferences() {
        // skipProfileSetup runs before the prompt is emitted, and the prompt is only sent while
        // needsProfileSetup is true; the emit happens in a launched coroutine.
        if (userInteractor.needsProfileSetup) {
            userInteractor.skipProfileSetup()
            viewModelScope.launch {
                emitSingleEvent(MainTabViewSingleEvent.ShowUserInfo)
            }
        }
    }
}
