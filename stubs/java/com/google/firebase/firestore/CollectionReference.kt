// Stand-in for Firebase Firestore's CollectionReference (firebase-firestore is not served here).
package com.google.firebase.firestore

import kotlin.random.Random

class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    val path: String,
) : Query(firestore, path) {

    val id: String
        get() = path.substringAfterLast('/')

    /**
     * Unlike Firestore, this takes any path without checking that it names a document.
     */
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    /** A new document with a random 20-character id. */
    fun document(): DocumentReference =
        document(String(CharArray(20) { AUTO_ID_CHARS[Random.nextInt(AUTO_ID_CHARS.length)] }))

    private companion object {
        const val AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
