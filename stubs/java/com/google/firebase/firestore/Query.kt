// Stand-in for Firebase Firestore's Query (firebase-firestore is not served here): equality filters,
// ordering, a startAfter cursor on the ordered fields and a limit, run over the in-memory collection.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val cursor: List<Any?>? = null,
    private val limit: Long? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun copy(
        filters: List<Pair<String, Any?>> = this.filters,
        orders: List<Pair<String, Direction>> = this.orders,
        cursor: List<Any?>? = this.cursor,
        limit: Long? = this.limit,
    ) = Query(firestore, collectionPath, filters, orders, cursor, limit)

    /** Matches documents that have the field with an equal value (null matches an explicit null). */
    fun whereEqualTo(field: String, value: Any?): Query =
        copy(filters = filters + (field to FirebaseFirestore.encode(value)))

    fun orderBy(field: String): Query = orderBy(field, Direction.ASCENDING)

    /** Documents without the field are left out, as Firestore does for ordered queries. */
    fun orderBy(field: String, direction: Direction): Query = copy(orders = orders + (field to direction))

    /** Starts after the position given by values of the orderBy fields, in order. */
    fun startAfter(vararg fieldValues: Any?): Query = copy(cursor = fieldValues.map(FirebaseFirestore::encode))

    fun limit(limit: Long): Query = copy(limit = limit)

    fun get(): Task<QuerySnapshot> {
        val ordering = Comparator<Map<String, Any?>> { a, b ->
            orders.firstNotNullOfOrNull { (field, direction) ->
                val result = compareValues(a[field], b[field])
                if (result == 0) null else if (direction == Direction.ASCENDING) result else -result
            } ?: 0
        }
        var matches = firestore.children(collectionPath)
            .filter { (_, fields) -> filters.all { (field, value) -> field in fields && equalValues(fields[field], value) } }
            .filter { (_, fields) -> orders.all { (field, _) -> field in fields } }
            .sortedWith { a, b -> ordering.compare(a.second, b.second) }
        // Cursor values beyond the orderBy fields are dropped here, while Firestore rejects
        // startAfter with too many values.
        cursor?.let { values ->
            matches = matches.filter { (_, fields) ->
                val position = orders.zip(values).firstNotNullOfOrNull { (order, value) ->
                    val result = compareValues(fields[order.first], value)
                    if (result == 0) null else if (order.second == Direction.ASCENDING) result else -result
                } ?: 0
                position > 0
            }
        }
        limit?.let { matches = matches.take(it.toInt()) }
        return Tasks.forResult(
            QuerySnapshot(matches.map { (path, fields) -> DocumentSnapshot(DocumentReference(firestore, path), fields) })
        )
    }

    private companion object {
        fun equalValues(a: Any?, b: Any?) =
            if (a is Number && b is Number) compareValues(a, b) == 0 else a == b

        /** Firestore's value order: null, booleans, numbers, timestamps, strings, then the rest. */
        fun rank(value: Any?) = when (value) {
            null -> 0
            is Boolean -> 1
            is Number -> 2
            is Timestamp -> 3
            is String -> 4
            else -> 5
        }

        fun compareValues(a: Any?, b: Any?): Int {
            val byRank = rank(a).compareTo(rank(b))
            if (byRank != 0) return byRank
            // References, arrays and maps share one rank and compare equal here, while Firestore
            // orders them.
            return when (a) {
                is Boolean -> a.compareTo(b as Boolean)
                is Number -> a.toDouble().compareTo((b as Number).toDouble())
                is Timestamp -> a.compareTo(b as Timestamp)
                is String -> a.compareTo(b as String)
                else -> 0
            }
        }
    }
}
