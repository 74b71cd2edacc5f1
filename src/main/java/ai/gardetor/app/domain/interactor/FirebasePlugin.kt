/*
 * Wraps the Firebase Installations id and token tasks as cold flows that emit at most one value
 * and then complete or fail. Each collection starts a new request.
 */
package ai.gardetor.app.domain.interactor

import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class FirebasePlugin {

    fun obtainId(): Flow<String> = callbackFlow {
        val firebaseInstallations = FirebaseInstallations.getInstance()

        firebaseInstallations.id
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // close() right after the send ends the flow, so a collector gets exactly one
                    // item.
                    if (isActive) trySend(task.result)
                    close()
                } else {
                    // A failed task closes the flow with its exception, which the collector then
                    // sees thrown. A second close from the failure listener returns false and is
                    // ignored.
                    close(task.exception)
                }
            }
            .addOnFailureListener { exception ->
                close(exception) // Close the flow with the exception
            }

        // Keeps the producer suspended until a listener closes the channel; callbackFlow throws if
        // the block returns without it.
        awaitClose()
    }

    fun obtainToken(): Flow<String?> = callbackFlow {
        val firebaseInstallations = FirebaseInstallations.getInstance()

        // Passing true forces a token refresh instead of returning a cached one.
        firebaseInstallations.getToken(true)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (isActive) trySend(task.result?.token)
                    close()
                } else {
                    close(task.exception)
                }
            }
            .addOnFailureListener { exception ->
                close(exception) // Close the flow with the exception
            }

        awaitClose()
    }
}
