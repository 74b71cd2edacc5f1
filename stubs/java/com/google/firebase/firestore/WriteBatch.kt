// Stand-in for Firebase Firestore's WriteBatch (firebase-firestore is not served here).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Collects writes and applies them together on commit. */
class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {

    /**
     * Only deletes are collected here; Firestore's WriteBatch also takes set and update.
     */
    private val deletes = mutableListOf<DocumentReference>()

    fun delete(documentRef: DocumentReference): WriteBatch = apply { deletes += documentRef }

    fun commit(): Task<Void> {
        synchronized(firestore.documents) { deletes.forEach { firestore.write(it.path, null) } }
        return Tasks.forResult(null)
    }
}
