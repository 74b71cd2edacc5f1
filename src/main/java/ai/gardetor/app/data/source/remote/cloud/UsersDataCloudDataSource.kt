/*
 * Creates a user's base record in Firestore's users_data collection on the first call, storing the
 * ID and the current time in seconds. Later calls leave an existing record untouched.
 */
package ai.gardetor.app.data.source.remote.cloud

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class UsersDataCloudDataSource {

    suspend fun createUser(
        userId: String
    ) = withContext(Dispatchers.IO) {
        val isUserExist = Firebase.firestore
            .collection("users_data")
            .document(userId)
            .get()
            .await()
            .exists()

        if (isUserExist.not()) {
            // The time is stored as seconds in a Double with the fraction kept, so 1234567 ms
            // becomes 1234.567. The set is not awaited, so the call can return before the write
            // completes.
            Firebase.firestore
                .collection("users_data")
                .document(userId)
                .set(
                    hashMapOf(
                        "id" to userId,
                        "timeIntervalSince1970" to System.currentTimeMillis() / 1000.0
                    )
                )

        }
    }

    companion object

}
