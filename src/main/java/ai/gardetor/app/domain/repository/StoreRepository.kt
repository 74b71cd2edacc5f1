/*
 * Declares the store catalogue read, whose list result may be null.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.domain.models.store.StoreCategory

interface StoreRepository {
    suspend fun fetchStoreItems(): List<StoreCategory>?
}
