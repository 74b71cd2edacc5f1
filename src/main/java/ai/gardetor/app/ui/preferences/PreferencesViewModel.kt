/*
 * Holds the preferences screen state. It is filled synchronously from the user and profile
 * interactors when the ViewModel is built, then kept current by billing events and by name and
 * pronoun edits. Premium flags change only through billing events. Name and pronoun are written to
 * the profile interactor before the state changes, so the screen shows a new value only after the
 * save succeeded.
 */
package ai.gardetor.app.ui.preferences

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.core.billing.model.BillingEvent
import ai.gardetor.app.domain.interactor.UserProfileInteractor
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.preferences.model.PreferenceViewState
import ai.gardetor.app.utils.safeLaunchIn
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class PreferencesViewModel @Inject constructor(
    private val billingInteractor: BillingInteractor,
    private val userInteractor: UserInteractor,
    private val userProfileInteractor: UserProfileInteractor
) : BaseViewModel<PreferenceViewState, Nothing>(
    initialState = PreferenceViewState(
        userId = userInteractor.getUserId(),
        userName = userProfileInteractor.getUserName().orEmpty(),
        userPronoun = userProfileInteractor.getPronoun(),
        isSubscribed = userInteractor.isPremium,
        isLifetimeSubscription = userInteractor.hasPremiumAccess
    )
) {

    init {
        // The billing event collection runs in viewModelScope, so it stops when the ViewModel is
        // cleared.
        viewModelScope.launch {
            // Subscribed forces isSubscribed to true but still reads the lifetime flag from
            // userInteractor. SubscriptionEnded clears both flags.
            billingInteractor.events
                .onEach { event ->
                    when (event) {
                        is BillingEvent.Subscribed -> updateState { copy(isSubscribed = true, isLifetimeSubscription = userInteractor.hasPremiumAccess) }
                        is BillingEvent.SubscriptionEnded -> updateState { copy(isSubscribed = false, isLifetimeSubscription = false) }
                        is BillingEvent.DevDashboardPremiumStatusChanged -> updateState {
                            // This event sets no fixed values and reads both flags again from
                            // userInteractor.
                            copy(
                                isSubscribed = userInteractor.isPremium,
                                isLifetimeSubscription = userInteractor.hasPremiumAccess
                            )
                        }
                    }
                }
                .safeLaunchIn(viewModelScope)
        }
    }

    fun onUserNameChanged(userName: String) {
        viewModelScope.launch {
            runCatching {
                // If updateUserName throws, updateState is skipped and handleError receives the
                // exception, so the displayed name keeps its last saved value.
                userProfileInteractor.updateUserName(userName)
                updateState {
                    copy(userName = userName)
                }
            }.onFailure(::handleError)
        }
    }

    fun onUserPronounsChanged(userPronoun: Pronoun) {
        viewModelScope.launch {
            runCatching {
                // Follows the same order as the name: save first, then update the state only on
                // success.
                userProfileInteractor.updatePronoun(userPronoun)
                updateState {
                    copy(userPronoun = userPronoun)
                }
            }.onFailure(::handleError)
        }
    }
}
