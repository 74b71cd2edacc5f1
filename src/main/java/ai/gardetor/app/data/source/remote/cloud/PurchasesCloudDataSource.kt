/*
 * Keeps each user's purchases in Firestore under users_purchases/{userId}/purchases. getPurchases
 * lists the stored transaction IDs, and recordPurchase adds one document per transaction.
 */
package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.utils.DateUtils
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class PurchasesCloudDataSource {

    private fun getPurchasesCollection(userId: String) =
        Firebase.firestore.collection("users_purchases")
            .document(userId)
            .collection("purchases")

    suspend fun getPurchases(userId: String) = withContext(Dispatchers.IO) {
        getPurchasesCollection(userId)
            .get()
            .await()
            ?.map {
                // If a document lacks a string transaction_id field, this cast throws and the
                // whole call fails.
                it["transaction_id"] as String
            }
    }

    fun recordPurchase(userId: String, transactionId: String) {

        // The transaction ID is also the document ID, so recording it again overwrites that one
        // document. The write starts but is not awaited.
        getPurchasesCollection(userId)
            .document(transactionId)
            .set(
                hashMapOf(
                    "transaction_id" to transactionId,
                    "bought_at" to DateUtils.currentIsoTimestamp()
                )
            )
    }

    companion object

}
