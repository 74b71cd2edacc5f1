// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which no registry here
// serves. An in-memory document store with the calls the app makes; results come as completed gms Tasks.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date
import java.util.TreeMap

class FirebaseFirestore private constructor() {

    /** Document path -> fields. Guarded by itself. */
    internal val documents = TreeMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun batch() = WriteBatch(this)

    internal fun read(path: String): Map<String, Any?>? = synchronized(documents) { documents[path] }

    internal fun write(path: String, data: Map<String, Any?>?) = synchronized(documents) {
        if (data == null) documents.remove(path) else documents[path] = data
    }

    /** The documents directly inside a collection (not those of its sub-collections). */
    internal fun children(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(documents) {
            documents.tailMap("$collectionPath/").entries
                .takeWhile { it.key.startsWith("$collectionPath/") }
                .filter { it.key.indexOf('/', collectionPath.length + 1) == -1 }
                .map { it.key to it.value }
        }

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultInstance

        /** Stored form of a written value: whole numbers as Long, Float as Double, objects as field maps. */
        internal fun encode(value: Any?): Any? = when (value) {
            null, is String, is Boolean, is Long, is Double, is Timestamp, is DocumentReference -> value
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Float -> value.toDouble()
            is Date -> Timestamp(value)
            is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to encode(v) }
            is Collection<*> -> value.map(::encode)
            is Array<*> -> value.map(::encode)
            is Enum<*> -> value.name
            else -> encodeObject(value)
        }

        /** A plain object becomes the map of its public getters, as named without get/is. */
        private fun encodeObject(value: Any): Map<String, Any?> =
            value.javaClass.methods
                .filter { it.parameterCount == 0 && it.declaringClass != Any::class.java }
                .mapNotNull { method ->
                    val name = when {
                        method.name.startsWith("get") && method.name.length > 3 -> method.name.substring(3)
                        method.name.startsWith("is") && method.name.length > 2 -> method.name.substring(2)
                        else -> return@mapNotNull null
                    }
                    name.replaceFirstChar { it.lowercase() } to encode(method.invoke(value))
                }
                .toMap()
    }
}
