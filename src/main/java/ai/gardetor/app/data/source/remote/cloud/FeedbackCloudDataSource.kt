/*
 * Stores user feedback in Firestore as one new document per call in users_feedback, running on the
 * IO dispatcher and suspending until the write finishes.
 */
package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.utils.DateUtils
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FeedbackCloudDataSource {

    suspend fun sendFeedback(
        userId: String,
        address: String,
        feedback: String,
    ) = withContext(Dispatchers.IO) {
        // Calling document() with no ID generates a new ID, so sending the same text twice creates
        // two entries; the address argument is stored as user_email.
        Firebase.firestore.collection("users_feedback")
            .document()
            .set(
                hashMapOf(
                    "source" to "android",
                    "user_id" to userId,
                    "timestamp" to DateUtils.currentUnixSeconds(),
                    "user_email" to address,
                    "feedback" to feedback,
                )
            )
            .await()
    }

    companion object

}
