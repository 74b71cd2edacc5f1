/*
 * Keeps a local table of bought product ids alongside a cloud record. Cloud purchase ids are
 * inserted one by one through the DAO, and verifyPurchase writes locally before recording
 * remotely. hasPurchase reads only the local table, and all work runs on Dispatchers.IO.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.data.source.local.dao.PurchasesDao
import ai.gardetor.app.data.source.local.model.PurchaseItemData
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource
import ai.gardetor.app.domain.repository.PurchasesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchasesRepositoryImpl(
    private val purchasesCloudDataSource: PurchasesCloudDataSource,
    private val dao: PurchasesDao
): PurchasesRepository {
    override suspend fun fetchPurchases(userId: String) {
        withContext(Dispatchers.IO) {
            // When the cloud returns null, nothing is inserted and existing local rows are left as
            // they are.
            purchasesCloudDataSource.getPurchases(userId)?.let {
                it.forEach { productId ->
                    dao.insertPurchase(PurchaseItemData(productId))
                }
            }
        }
    }

    override suspend fun fetchActiveSubscriptions(userId: String): List<String> {
        return withContext(Dispatchers.IO) {
            purchasesCloudDataSource.getPurchases(userId) ?: emptyList()
        }
    }

    override suspend fun verifyPurchase(userId: String, productId: String) {
        withContext(Dispatchers.IO) {
            // The local insert comes first, so if recordPurchase throws, the product is still
            // stored locally.
            dao.insertPurchase(PurchaseItemData(productId))
            purchasesCloudDataSource.recordPurchase(userId, productId)
        }
    }

    suspend fun hasPurchase(productId: String): Boolean {
        return withContext(Dispatchers.IO) {
            dao.getPurchase(productId) != null
        }
    }
}
