/*
 * Copies Firestore data between two documents of the receiver collection: either every document of
 * a named subcollection or one document's own fields. Both suspend until the writes finish.
 */
package ai.gardetor.app.utils

import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.tasks.await

suspend fun CollectionReference.migrateCollection(from: String, to: String, collectionName: String) {
    val snapshot = document(from).collection(collectionName).get().await()
    val targetCollection = document(to).collection(collectionName)
    // All writes start together, documents with null data are skipped, and document ids are kept.
    val migrationTasks = snapshot.documents.mapNotNull {
        it.data?.let { data ->
            targetCollection.document(it.id).set(data)
        }
    }
    migrationTasks.forEach { it.await() }
}

suspend fun CollectionReference.migrateData(from: String, to: String) {
    val snapshot = document(from).get().await()
    snapshot.data?.let { data ->
        document(to).set(data).await()
    }
}
