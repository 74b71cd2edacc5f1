// Stand-in for Firebase Firestore's QuerySnapshot (firebase-firestore is not served here).
package com.google.firebase.firestore

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    override fun iterator() = documents.iterator()
}
