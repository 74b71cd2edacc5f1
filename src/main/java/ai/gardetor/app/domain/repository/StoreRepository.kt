package ai.gardetor.app.domain.repository

interface StoreRepository {
    /**
     * Takes no user, so store items are the same for all users.
     */
    suspend fun fetchStoreItems(): Any
}
