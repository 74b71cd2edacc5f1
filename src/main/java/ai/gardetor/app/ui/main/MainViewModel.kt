/*
 * Starts the main screen: initViewModel launches five flows in viewModelScope that pass plugin and
 * Firebase values into the user interactor and set up the plugin, energy account and billing.
 * Alongside them, one coroutine refreshes user data and the profile. It then waits for all five
 * flow jobs before reporting the push token and choosing the first screen. That choice goes out as
 * a single event: a deep link when a Uri is given, otherwise the main screen or an onboarding
 * variant picked by remote config.
 */
package ai.gardetor.app.ui.main

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.domain.interactor.FirebasePlugin
import ai.gardetor.app.domain.interactor.MainInteractor
import ai.gardetor.app.domain.interactor.NotificationPlugin
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.interactor.UserProfileInteractor
import ai.gardetor.app.domain.models.chat.ABOnboardingType
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.main.model.MainViewSingleEvent
import ai.gardetor.app.ui.main.model.MainViewState
import android.net.Uri
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val mainInteractor: MainInteractor,
    private val userInteractor: UserInteractor,
    private val analyticsService: AnalyticsService,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val billingInteractor: BillingInteractor,
    private val userProfileInteractor: UserProfileInteractor
) : BaseViewModel<MainViewState, MainViewSingleEvent>(MainViewState()) {

    private val notificationPlugin = NotificationPlugin()
    private val firebasePlugin = FirebasePlugin()

    /**
     * The custom getter has no backing field, so each access reads the current remote config
     * value.
     */
    val isRemoteFlagEnabled: Boolean
        get() = remoteConfigInteractor.isAbNotificationRequestLaunch

    @OptIn(ExperimentalCoroutinesApi::class)
    fun initViewModel(uri: Uri?) {
        // launchIn starts each flow at once, so all five run alongside the refresh below, and
        // their jobs are kept for the later join. Each catch comes before onEach, so it handles
        // failures of the source flow only, not exceptions thrown by the setter inside onEach.
        val jobs = buildList {
            add(
                notificationPlugin
                    .initPlugin()
                    .catch { handleError(it) }
                    .onEach { userInteractor.setDisplayName(it) }
                    .launchIn(viewModelScope)
            )
            add(
                firebasePlugin
                    .obtainToken()
                    .catch { handleError(it) }
                    .onEach { userInteractor.setSessionToken(it) }
                    .launchIn(viewModelScope)
            )
            add(
                firebasePlugin
                    .obtainId()
                    .catch { handleError(it) }
                    .onEach { userInteractor.setPendingPlatformId(it) }
                    .launchIn(viewModelScope)
            )
            add(
                mainInteractor
                    .initPlugin()
                    .catch { handleError(it) }
                    .launchIn(viewModelScope)
            )
            // flatMapLatest cancels any billing init still running when initEnergyAccount emits
            // again, so only the newest emission's billing flow is collected, and the catch below
            // covers both flows.
            add(
                userInteractor
                    .initEnergyAccount()
                    .flatMapLatest { billingInteractor.initBilling() }
                    .catch { handleError(it) }
                    .launchIn(viewModelScope)
            )
        }

        viewModelScope.launch {
            try {
                // This inner try lets a failed refresh still reach the join and navigation. If
                // createUser throws, refreshProfile is skipped.
                try {
                    refreshUserData()
                    userProfileInteractor.refreshProfile()
                } catch (e: Throwable) {
                    handleError(e)
                }

                // Suspends until every flow job completes or is cancelled, so the display name set
                // by the first flow is in place before trackPushToken reads it.
                jobs.joinAll()

                analyticsService.trackPushToken(userInteractor.getDisplayName())

                // With a null uri and onboarding already shown, Main is sent. With a null uri and
                // onboarding not shown, showOnboarding runs. Any non-null uri sends DeepLink
                // whatever the onboarding state.
                when {
                    uri == null -> if (userInteractor.hasShownOnboarding()) {
                        emitSingleEvent(MainViewSingleEvent.Main)
                    } else {
                        showOnboarding()
                    }
                    else -> emitSingleEvent(MainViewSingleEvent.DeepLink(uri))
                }
            } catch (e: Throwable) {
                // Catches failures from the join, the token tracking and the event emission.
                handleError(e)
            }
        }
    }

    fun handleDeepLink(link: Uri?) {
        // A null link sends no event.
        link?.let { sendSingleEvent(MainViewSingleEvent.DeepLink(it)) }
    }

    suspend fun showOnboarding() {
        // Any onboarding type other than these two emits no event.
        when (remoteConfigInteractor.abOnboardingType) {
            ABOnboardingType.CREATE_BOT_ONE_SCREEN -> emitSingleEvent(MainViewSingleEvent.Onboarding)
            ABOnboardingType.LONG_ONBOARD_GM_1 -> {
                emitSingleEvent(MainViewSingleEvent.OnboardingLong)
            }
            else -> Unit
        }
    }

    suspend fun refreshUserData() {
        // The flag is compared with true, so a null flag acts like false and no user is created.
        if (userInteractor.getNewUserFlag() == true) {
            userInteractor.createUser()
        }
    }
}
