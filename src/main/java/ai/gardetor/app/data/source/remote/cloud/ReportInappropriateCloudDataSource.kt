/*
 * Files a user's report against a bot as a new document under
 * public_bots_reported/{botId}/reports, suspending until Firestore confirms the write.
 */
package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.ui.chat.model.ReportInappropriate
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

class ReportInappropriateCloudDataSource {

    fun getReportsCollection(botId: String) =
        Firebase.firestore.collection("public_bots_reported")
            .document(botId)
            .collection("reports")

    suspend fun submitReport(userId: String, botId: String, item: ReportInappropriate) {
        // Each call gets a generated document ID, so one user can report the same bot more than
        // once. The timestamp is stored as the millisecond count in string form.
        getReportsCollection(botId)
            .document()
            .set(
                hashMapOf(
                    "userId" to userId,
                    "botId" to botId,
                    "reason" to item.reason,
                    "timestamp" to System.currentTimeMillis().toString()
                )
            )
            .await()
    }

    companion object

}
