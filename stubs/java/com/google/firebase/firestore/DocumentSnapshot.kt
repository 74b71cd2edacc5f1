// Stand-in for Firebase Firestore's DocumentSnapshot (firebase-firestore is not served here).
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?,
) {
    val id: String
        get() = reference.id

    /** The document's fields, or null when it does not exist. */
    val data: Map<String, Any?>?
        get() = fields?.let { HashMap(it) }

    fun exists() = fields != null

    operator fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String) = get(field) as String?

    fun getLong(field: String) = (get(field) as Number?)?.toLong()
}
