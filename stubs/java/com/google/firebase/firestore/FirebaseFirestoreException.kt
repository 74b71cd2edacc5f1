// Stand-in for Firebase Firestore's error type (firebase-firestore is not served here).
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    /**
     * Only NOT_FOUND here; Firestore's Code has many more values.
     */
    enum class Code { NOT_FOUND }
}
