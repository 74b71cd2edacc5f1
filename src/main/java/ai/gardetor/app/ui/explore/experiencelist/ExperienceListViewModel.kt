/*
 * Loads experiences from the repository, wraps each one as a chat list item and publishes the list
 * as the screen state. It fetches once at start and again each time the network connection
 * reappears. Navigation requests from the view go out as one-off single events rather than as
 * state. Nothing loads until initViewModel is called.
 */
package ai.gardetor.app.ui.explore.experiencelist

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.domain.repository.ExperienceRepository
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.analytics.ExploreAnalyticsPlugin
import ai.gardetor.app.ui.explore.experiencelist.model.ExperienceListViewSingleEvent
import ai.gardetor.app.ui.explore.experiencelist.model.ExperienceListViewState
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ExperienceListViewModel @Inject constructor(
    val experienceRepository: ExperienceRepository,
    val networkConnectionDataSource: NetworkConnectionDataSource,
    val analyticsPlugin: ExploreAnalyticsPlugin
) : BaseViewModel<ExperienceListViewState, ExperienceListViewSingleEvent>(
    initialState = ExperienceListViewState()
) {

    /**
     * Keeps the last successfully mapped list; a failed fetch leaves it unchanged.
     */
    private var experienceList: List<ChatsListItem> = emptyList()

    /**
     * Each call registers another reconnect collector and starts another fetch.
     */
    fun initViewModel() {
        // Reload whenever the network connection comes back
        networkConnectionDataSource.connectAppearedFlow
            .onEach { obtainExperienceList() }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            obtainExperienceList()
        }
    }

    /**
     * Any exception from the fetch goes to handleError instead of escaping the coroutine, so the
     * reconnect collector keeps running.
     */
    private suspend fun obtainExperienceList() {
        try {
            val fetchedExperiences: List<Experience> = experienceRepository.fetchExperiences()
            experienceList = fetchedExperiences.map { item -> ChatsListItem.ExperienceItem(item) }

            updateState {
                copy(
                    items = experienceList
                )
            }
        } catch (exception: Exception) {
            handleError(exception)
        }
    }

    fun onBack() {
        sendSingleEvent(ExperienceListViewSingleEvent.Back)
    }

    fun showExperience(item: Experience) {
        sendSingleEvent(ExperienceListViewSingleEvent.ShowExperience(item))
    }
}
