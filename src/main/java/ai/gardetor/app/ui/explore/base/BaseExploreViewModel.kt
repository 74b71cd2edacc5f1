/*
 * Keeps a cached, paged bot list for each sort type and for each search type, fetches more pages
 * through BotsRepository, and passes each result to the subclass hooks for items and counts. Every
 * fetch uses the cached list's size as the offset, appends the page with
 * ExploreDataSet.appendPage, stores the result in its map and returns it. The fields sortType,
 * searchType, query and searchJob hold the current selection. Call loadSearchContent before
 * loadMoreSearchItems, because the search map starts empty and loadMoreSearchItems returns early
 * when it has no entry.
 */
package ai.gardetor.app.ui.explore.base

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.ui.chats.model.BotSortType
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.model.ExploreDataSet
import ai.gardetor.app.ui.explore.model.ExploreSearchType
import ai.gardetor.app.ui.explore.model.ExploreSingleEvent

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Shared explore logic: sorted bot lists and search results, both paged.
 * Subclasses supply the user id, extra content jobs and the state updates.
 */
abstract class BaseExploreViewModel<ChildDataType>(
    private val botsRepository: BotsRepository
) : BaseViewModel<BaseExploreViewState<ChildDataType>, ExploreSingleEvent>(
    BaseExploreViewState()
) {

    /**
     * Holds the running query search or search page load, so the next search call can cancel it
     * and a stale result cannot replace a newer one.
     */
    private var searchJob: Job? = null
    /**
     * Loads copy this value before they launch, so a tab change during a load still stores the
     * result under the sort type that was requested.
     */
    private var sortType = BotSortType.TOP

    /**
     * Starts with an empty set for TRENDING, TOP and NEW, so onSortChanged and loadMoreItems find
     * an entry for each of them before any fetch.
     */
    private var sortResults = mutableMapOf(
        BotSortType.TRENDING to ExploreDataSet.empty(),
        BotSortType.TOP to ExploreDataSet.empty(),
        BotSortType.NEW to ExploreDataSet.empty()
    )

    private var searchType: ExploreSearchType = ExploreSearchType.DefaultSearchDataSet
    /**
     * Starts empty; an entry appears only after a load for that search type finishes.
     */
    private var searchResults = mutableMapOf<ExploreSearchType, ExploreDataSet>()

    private var query: String = ""

    fun search(query: String) {
        searchJob?.cancel()

        // An empty query makes no fetch; it switches back to the default list and shows the cached
        // set, or an empty one with hasMore false, and does nothing if the default list is already
        // selected.
        if (query.isEmpty()) {
            if (searchType == ExploreSearchType.DefaultSearchDataSet) return
            searchType = ExploreSearchType.DefaultSearchDataSet
            updateSearchItems(
                searchType,
                searchResults[searchType] ?: ExploreDataSet(hasMore = false, items = emptyList())
            )
        } else {
            searchType = ExploreSearchType.QuerySearchDataSet
            // A query search always starts from an empty set, so its offset is 0; the text sent
            // comes from the query field, not from this parameter.
            searchJob = viewModelScope.launch {
                try {
                    val dataSet = loadSearchItemsFromRemote(
                        ExploreDataSet.empty(),
                        ExploreSearchType.QuerySearchDataSet
                    )

                    updateSearchItems(searchType, dataSet)
                } catch (e: Throwable) {
                    handleError(e)
                }
            }
        }
    }

    fun onQueryChanged(query: CharSequence) {
        this.query = query.toString()
        search(this.query)
    }

    fun onSortChanged(botSortType: BotSortType) {
        sortType = botSortType

        sortResults[botSortType]?.let {
            updateSortItems(botSortType, it)
        }
    }

    /**
     * Removes the bot from every cached set and writes a set back only when removeItem reports a
     * change as true, then shows the current sort set and search set again.
     */
    fun updateBotItem(botItem: ChatsListItem.BotItem) {
        sortResults.keys.forEach { sortType ->
            val dataSet = sortResults[sortType]

            val result = dataSet?.let { ExploreDataSet.removeItem(it, botItem) }

            if (result?.first == true) {
                sortResults[sortType] = result.second
            }
        }

        searchResults.keys.forEach { searchType ->
            val dataSet = searchResults[searchType]

            val result = dataSet?.let { ExploreDataSet.removeItem(it, botItem) }

            if (result?.first == true) {
                searchResults[searchType] = result.second
            }
        }

        sortResults[sortType]?.let {
            updateSortItems(sortType, it)
        }

        searchResults[searchType]?.let {
            updateSearchItems(searchType, it)
        }
    }

    /**
     * The offset is the number of items already loaded, so a set with 20 items asks for the page
     * that starts at 20.
     */
    private suspend fun loadItemsFromRemote(
        itemsDataSet: ExploreDataSet,
        botSortType: BotSortType
    ) = botsRepository.fetchSortedBotsByCategory(categoryId, itemsDataSet.items.size, botSortType).let { bots ->
        val dataSet = ExploreDataSet.appendPage(itemsDataSet, bots)
        sortResults[botSortType] = dataSet
        dataSet
    }

    private suspend fun loadSearchItemsFromRemote(
        dataSet: ExploreDataSet,
        currentSearchDataSet: ExploreSearchType
    ) =
        when (currentSearchDataSet) {
            // The default search list always fetches category 9L, not categoryId.
            ExploreSearchType.DefaultSearchDataSet -> botsRepository.fetchBotsByCategoryPage(
                9L,
                dataSet.items.size
            )
            ExploreSearchType.QuerySearchDataSet -> botsRepository.searchBots(
                query,
                dataSet.items.size
            )
        }.let { bots ->
            val newDataSet = ExploreDataSet.appendPage(dataSet, bots)
            searchResults[currentSearchDataSet] = newDataSet
            newDataSet
        }

    fun loadContent() {
        val savedSortType = sortType

        // The subclass content jobs and the sort load run as children of this coroutine, side by
        // side, and both finish before the count and the items are shown.
        viewModelScope.launch {
            val jobs = getContentJobs()

            val trendingJob = launch {
                try {
                    loadItemsFromRemote(
                        ExploreDataSet.empty(),
                        savedSortType
                    )
                } catch (e: Throwable) {
                    handleError(e)
                }
            }

            // A failure during the wait goes to handleError, and the cached set for the saved sort
            // type is still shown afterwards.
            try {
                jobs.joinAll()
                trendingJob.join()
            } catch (e: Throwable) {
                handleError(e)
            }

            updateSortCount(sortResults[savedSortType]?.items?.size ?: 0)

            sortResults[savedSortType]?.let {
                updateSortItems(savedSortType, it)
            }
        }
    }

    fun loadSearchContent() {
        // Runs only once: after the default search list is cached, later calls do nothing.
        if (searchResults[ExploreSearchType.DefaultSearchDataSet] != null) {
            return
        }

        viewModelScope.launch {
            try {
                loadSearchItemsFromRemote(
                    ExploreDataSet.empty(),
                    ExploreSearchType.DefaultSearchDataSet
                )
            } catch (e: Throwable) {
                handleError(e)
            }

            updateSearchCount(searchResults[ExploreSearchType.DefaultSearchDataSet]?.items?.size ?: 0)

            // Shows the search type that is selected now, which can be the query type if the user
            // typed during the load.
            searchResults[searchType]?.let {
                updateSearchItems(searchType, it)
            }
        }
    }

    fun onBotCreationClicked() {
        sendSingleEvent(ExploreSingleEvent.ShowBotCreation)
    }

    abstract val categoryId: Long

    abstract fun updateSortCount(count: Int)

    abstract fun updateSortItems(
        botSortType: BotSortType,
        itemsDataSet: ExploreDataSet
    )

    abstract fun updateSearchCount(count: Int)

    abstract fun updateSearchItems(
        exploreSearchType: ExploreSearchType,
        dataSet: ExploreDataSet
    )

    /**
     * Declared on CoroutineScope so that subclasses launch their jobs inside loadContent's
     * coroutine, where they are joined.
     */
    abstract fun CoroutineScope.getContentJobs(): List<Job>

    fun loadMoreItems() {
        val savedSortType = sortType
        val itemsDataSet = sortResults[savedSortType] ?: return

        // Fetches only while the cached set says more pages exist; the count passed on is the
        // total after the page is added.
        if (itemsDataSet.hasMore) {
            viewModelScope.launch {
                try {
                    val items = loadItemsFromRemote(itemsDataSet, savedSortType)

                    updateSortCount(items.items.size)
                    updateSortItems(savedSortType, items)
                } catch (e: Throwable) {
                    handleError(e)
                }
            }
        }
    }

    fun loadMoreSearchItems() {
        val currentSearchDataSet = searchType
        val searchDataSet = searchResults[currentSearchDataSet] ?: return
        if (searchDataSet.hasMore) {
            // Stored in searchJob, so a new search cancels a search page load that is still
            // running.
            searchJob = viewModelScope.launch {
                try {
                    val newSearchDataSet = loadSearchItemsFromRemote(
                        searchDataSet,
                        currentSearchDataSet
                    )
                    updateSearchCount(newSearchDataSet.items.size)
                    updateSearchItems(currentSearchDataSet, newSearchDataSet)
                } catch (e: Throwable) {
                    handleError(e)
                }
            }
        }
    }

    companion object
}
