/*
 * Backs the developer dashboard screen. Its initial view state is a snapshot read once at
 * construction from the user, analytics, preference and remote-config sources. Each handler then
 * does one of these: writes a preference override (premium or system time), edits a remote-config
 * parameter, wipes local storage and asks for an app restart, runs a notification-topic flow that
 * reports back through a toast event, or turns analytics on. sharedPreferencesDataSource is the
 * state shared by these actions, so a wipe also removes every override set before it.
 */
package ai.gardetor.app.ui.devconsole

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.domain.interactor.NotificationPlugin
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.config.ConfigParameter
import ai.gardetor.app.domain.service.AdsService
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.SharedPreferencesDataSource
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.devconsole.model.DevConsoleSingleEvent
import ai.gardetor.app.ui.devconsole.model.DevConsoleViewState
import ai.gardetor.app.ui.router.GlobalRouter
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Nullable token getters fall back to an empty string in the initial state. After construction,
 * only enableAnalytics changes the state.
 */
@HiltViewModel
class DevDashboardViewModel @Inject constructor(
    private val router: GlobalRouter,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
    private val addDatabase: AppDatabase,
    private val userInteractor: UserInteractor,
    private val analyticsService: AnalyticsService,
    private val billingInteractor: BillingInteractor,
    private val adsService: AdsService,
) : BaseViewModel<DevConsoleViewState, DevConsoleSingleEvent>(
    DevConsoleViewState(
        userId = userInteractor.getUserId(),
        amplitudeId = analyticsService.getDeviceId(),
        forcedPremium = sharedPreferencesDataSource.forcePremium,
        forcedSystemTime = sharedPreferencesDataSource.forceSystemTime,
        analyticsEnabled = analyticsService.isAmplitudeInitialized(),
        firebaseInstallationsId = analyticsService.getFirebaseId(),
        firebaseToken = userInteractor.getSessionToken() ?: "",
        firebaseMessagingToken = userInteractor.getPendingPlatformId() ?: "",
        remoteConfigParameters = remoteConfigInteractor.androidParameters,
    )
) {
    companion object

    /**
     * A single plugin instance serves both the subscribe and unsubscribe flows.
     */
    private val notificationPlugin = NotificationPlugin()

    /**
     * forcePremium has three states: null clears the override, and true or false forces the
     * status. After each write, billing is told so it can recompute premium status.
     */
    fun onAutoPremiumRadioButtonClicked() {
        sharedPreferencesDataSource.forcePremium = null
        viewModelScope.launch {
            billingInteractor.notifyDevDashboardStatusChanged()
        }
    }

    fun onDisablePremiumRadioButton() {
        sharedPreferencesDataSource.forcePremium = false
        viewModelScope.launch {
            billingInteractor.notifyDevDashboardStatusChanged()
        }
    }

    fun onEnablePremiumRadioButton() {
        sharedPreferencesDataSource.forcePremium = true
        viewModelScope.launch {
            billingInteractor.notifyDevDashboardStatusChanged()
        }
    }

    fun onEnableDevConsoleClicked() {
        sendSingleEvent(DevConsoleSingleEvent.EnableDevConsole)
    }

    /**
     * The force-new-user-id flag is set after clearAll, because setting it before would let the
     * wipe erase it. The blocking storage calls and the restart event all run on the IO
     * dispatcher.
     */
    fun onForceUserId() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sharedPreferencesDataSource.clearAll()
                addDatabase.clearAllTables()
                sharedPreferencesDataSource.setForceCreateNewUserId(true)
                emitSingleEvent(DevConsoleSingleEvent.RestartApplication)
            }
        }
    }

    /**
     * A failure is passed to handleError and does not escape the coroutine.
     */
    fun onResetMessageLimit() {
        viewModelScope.launch {
            try {
                userInteractor.resetMessageLimit()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Same wipe and restart as onForceUserId, but without the flag, so no new user id is forced.
     */
    fun onResetToDefault() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sharedPreferencesDataSource.clearAll()
                addDatabase.clearAllTables()
                emitSingleEvent(DevConsoleSingleEvent.RestartApplication)
            }
        }
    }

    fun showEditConfig(item: ConfigParameter) {
        sendSingleEvent(DevConsoleSingleEvent.ShowEditConfig(item))
    }

    /**
     * Only the interactor changes here; remoteConfigParameters in the view state keeps its
     * construction-time value.
     */
    fun resetConfig(configParameter: ConfigParameter) {
        remoteConfigInteractor.removeParameter(configParameter)
    }

    fun saveConfig(configParameter: ConfigParameter) {
        remoteConfigInteractor.saveParameter(configParameter)
    }

    /**
     * true forces system time, and clearDevModeOverride sets it back to null.
     */
    fun setDevModeOn() {
        sharedPreferencesDataSource.forceSystemTime = true
    }

    /**
     * Only calls showMediationDebugger2; no state changes.
     */
    fun refreshAds() {
        adsService.showMediationDebugger2()
    }

    /**
     * Each call starts a new collection in viewModelScope. A toast is emitted once for every value
     * the flow emits, so a flow that emits nothing shows no toast. catch handles only failures
     * that come from the flow above it.
     */
    fun subscribeToTestTopic() {
        notificationPlugin
            .subscribeOnNotificationTopic("test")
            .catch { handleError(it) }
            .onEach { emitSingleEvent(DevConsoleSingleEvent.ShowToast("Subscribed to test topic")) }
            .launchIn(viewModelScope)
    }

    fun unsubscribeFromTestTopic() {
        notificationPlugin
            .unsubscribeFromNotificationTopic("test")
            .catch { handleError(it) }
            .onEach { emitSingleEvent(DevConsoleSingleEvent.ShowToast("Unsubscribed from test topic")) }
            .launchIn(viewModelScope)
    }

    fun clearDevModeOverride() {
        sharedPreferencesDataSource.forceSystemTime = null
    }

    /**
     * analyticsEnabled becomes true once initialisation returns. The Firebase id is read again
     * after a 500 ms pause, so the state can pick up a value that appears after init.
     */
    fun enableAnalytics() {
        viewModelScope.launch {
            analyticsService.initAmplitudeIfNeeded()
            updateState { copy(analyticsEnabled = true) }
            delay(500)
            updateState { copy(firebaseInstallationsId = analyticsService.getFirebaseId()) }
        }
    }
}
