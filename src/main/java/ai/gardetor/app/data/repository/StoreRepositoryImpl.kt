/*
 * Loads the store's categories from StoreApi and keeps them in memory. fetchStoreItems returns the
 * held list when there is one. Otherwise it requests the store config with fixed population and
 * sort parameters and converts the returned data into categories.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.data.source.remote.StoreApi
import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.domain.repository.StoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreRepositoryImpl(private val api: StoreApi): StoreRepository {

    /**
     * A null result is stored too, so a fetch that yields no data is tried again on the next call.
     */
    private var cachedCategories: List<StoreCategory>? = null

    override suspend fun fetchStoreItems(): List<StoreCategory>? {
        return cachedCategories ?: getStoreFromRemote()
    }

    private suspend fun getStoreFromRemote(): List<StoreCategory>? {
        return withContext(Dispatchers.IO) {
            val storeDataWithMeta =
                api.getStoreConfig(STORE_POPULATION, STORE_SORT_FIELD)
            val categories =
                storeDataWithMeta.data?.toStoreCategories()
            cachedCategories = categories
            categories
        }
    }

    companion object{
        private const val STORE_POPULATION = "storeGroups,storeGroups.gifts,storeGroups.gifts.image,storeGroups.messagePresets,storeGroups.icon"
        private const val STORE_SORT_FIELD = "storeGroups.gifts.sort"
    }
}
