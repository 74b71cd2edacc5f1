/*
 * Drives the store screen. It reads a bot, a chat and a preselected id from saved state, loads
 * store categories into the view state, and turns user actions into analytics calls and one-off
 * events. Data loads only when initViewModel is called; until then the state holds StoreViewState
 * defaults. Each gift or selfie tap is logged before its return event is sent.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.domain.models.store.StoreItemType
import ai.gardetor.app.domain.repository.StoreRepository
import ai.gardetor.app.ui.store.analytics.StoreAnalyticsPlugin
import ai.gardetor.app.ui.store.model.StoreAction
import ai.gardetor.app.ui.store.model.StoreSingleEvent
import ai.gardetor.app.ui.store.model.StoreViewState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class StoreViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: StoreRepository,
    private val analyticsPlugin: StoreAnalyticsPlugin
) : BaseViewModel<StoreViewState, StoreSingleEvent>(initialState = StoreViewState()) {

    /**
     * Each of these is null when its key is missing from saved state. A null bot or chat is passed
     * to analytics as it is.
     */
    private val bot: Bot? = savedStateHandle["bot"]
    private val chat: Chat? = savedStateHandle["chat"]
    /**
     * This is copied into selectedCategoryId once categories load. Null leaves no category
     * selected.
     */
    private val selectedItemId: Int? = savedStateHandle["selected_item_id"]

    private var items: List<StoreCategory>? = null

    fun initViewModel() {
        // Init data
        viewModelScope.launch {
            // An exception from either fetch goes to handleError. If the second fetch returns
            // null, the coroutine ends without changing the view state.
            try {
                // Fetch the list
                items = repository.fetchStoreItems()
                // Fetch the list again for the view state
                val categories = repository.fetchStoreItems() ?: return@launch
                // Update view state
                updateState { state ->
                    state.copy(
                        categories = categories,
                        selectedCategoryId = selectedItemId
                    )
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun dismiss() {
        sendSingleEvent(StoreSingleEvent.Dismiss)
    }

    fun onAction(action: StoreAction) {
        when (action) {
            StoreAction.CloseClicked -> dismiss()
            is StoreAction.SelectGift -> selectGift(action.item, action.index)
            is StoreAction.SelectSelfie -> selectSelfie(action.item, action.index)
        }
    }

    /**
     * The tap position index and the GIFTS type go to analytics along with the gift, and then the
     * gift is returned to the caller as an event.
     */
    fun selectGift(item: Gift, index: Int) {
        // Log event
        analyticsPlugin.logGiftTapped(bot, chat, index, StoreItemType.GIFTS, item)
        // Set result
        sendSingleEvent(StoreSingleEvent.ReturnGift(item = item))
    }

    /**
     * Same flow as selectGift, but it logs with the SELFIES type and returns the selfie through
     * ReturnSelfies.
     */
    fun selectSelfie(item: Selfie, index: Int) {
        // Log event
        analyticsPlugin.logSelfieTapped(bot, chat, index, StoreItemType.SELFIES, item)
        // Set result
        sendSingleEvent(StoreSingleEvent.ReturnSelfies(item = item))
    }
}
