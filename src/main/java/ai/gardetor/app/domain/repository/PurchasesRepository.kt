/*
 * Declares purchase calls keyed by user: fetching purchases, listing active subscriptions and
 * verifying a transaction.
 */
package ai.gardetor.app.domain.repository

interface PurchasesRepository {
    suspend fun fetchPurchases(userId: String)
    suspend fun fetchActiveSubscriptions(userId: String): List<String>
    suspend fun verifyPurchase(userId: String, transactionId: String)
}
