/*
 * Holds the name and pronoun being edited in the preferences sheet, and enables save only when the
 * name is non-empty and a pronoun is set. The initial state and the private copies both read from
 * the profile interactor. Each edit updates a copy and recomputes the flag. Save writes each
 * non-null value and then emits Close. Cancel and dismiss log the same event and close without
 * saving.
 */
package ai.gardetor.app.ui.preferences.bottomsheet

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.interactor.UserProfileInteractor
import ai.gardetor.app.domain.service.AnalyticsService
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PreferencesUserInfoViewModel @Inject constructor(
    private val userProfileInteractor: UserProfileInteractor,
    private val analyticsService: AnalyticsService
) : BaseViewModel<PreferencesUserInfoViewState, PreferencesUserInfoSingleEvent>(
    PreferencesUserInfoViewState(
        userName = userProfileInteractor.getUserName(),
        userPronoun = userProfileInteractor.getPronoun(),
        buttonEnable = !userProfileInteractor.getUserName().isNullOrEmpty() &&
                userProfileInteractor.getPronoun() != null
    )
) {

    /**
     * These fields hold the edits, and updates only copy buttonEnable into the state, so the
     * state's userName and userPronoun keep their initial values.
     */
    private var userName : String? = userProfileInteractor.getUserName()
    private var userPronoun : Pronoun? = userProfileInteractor.getPronoun()

    fun onNameChanged(name : String) {
        userName = name
        buttonEnableStateChanged()
    }

    fun onPronounChanged(pronoun: Pronoun) {
        userPronoun = pronoun
        buttonEnableStateChanged()
    }

    private fun buttonEnableStateChanged() {
        // The same rule as the initial state: the name "" with a pronoun set gives false.
        val buttonEnable = !userName.isNullOrEmpty() && userPronoun != null
        updateState {
            copy(buttonEnable = buttonEnable)
        }
    }

    fun onSaveClicked() {
        analyticsService.logEvent("preferences_save_clicked")
        viewModelScope.launch {
            try {
                // The two updates run in order. If updatePronoun throws after the name is saved,
                // the name stays saved, Close is not sent, and handleError gets the error.
                userName?.let { userProfileInteractor.updateUserName(it) }
                userPronoun?.let { userProfileInteractor.updatePronoun(it) }
                sendSingleEvent(PreferencesUserInfoSingleEvent.Close)
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    fun onCancelClicked() {
        analyticsService.logEvent("preferences_close_clicked")
        sendSingleEvent(PreferencesUserInfoSingleEvent.Close)
    }

    fun onDismissClicked() {
        analyticsService.logEvent("preferences_close_clicked")
        sendSingleEvent(PreferencesUserInfoSingleEvent.Close)
    }

    fun onInfoClicked() {
        analyticsService.logEvent("preferences_info_clicked")
    }

}
