// Stand-in for Firebase Firestore's DocumentReference (firebase-firestore is not served here).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String,
) {
    val id: String
        get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.read(path)))

    /** Replaces the whole document with data (a map or a plain object). */
    fun set(data: Any): Task<Void> {
        @Suppress("UNCHECKED_CAST")
        firestore.write(path, FirebaseFirestore.encode(data) as Map<String, Any?>)
        return Tasks.forResult(null)
    }

    /** Changes the given fields of an existing document; fails when the document does not exist. */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        // Field names are stored exactly as given, while Firestore reads a dotted name as a path
        // into nested fields.
        val changes = listOf(field, value, *moreFieldsAndValues).chunked(2).associate { (f, v) -> f as String to v }
        synchronized(firestore.documents) {
            val current = firestore.read(path)
                ?: return Tasks.forException(
                    FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
                )
            firestore.write(path, current + changes.mapValues { FirebaseFirestore.encode(it.value) })
        }
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        firestore.write(path, null)
        return Tasks.forResult(null)
    }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()
}
