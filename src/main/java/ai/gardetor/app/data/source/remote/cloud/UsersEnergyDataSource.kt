/*
 * Reads and writes a per-user energy record in the Firestore collection "users_energy", using the
 * user id as the document id. createUser writes a starting document only when none exists yet.
 * getEnergy maps the stored fields into an EnergyAccount and falls back to defaults for missing or
 * wrongly typed values. updateEnergyAccount overwrites the whole document. Each call runs on the
 * IO dispatcher and suspends on the Firestore task.
 */
package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.domain.models.energy.EnergyAccount
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class UsersEnergyDataSource {
    private fun userDocument(userId: String): DocumentReference =
        Firebase.firestore.collection("users_energy").document(userId)

    suspend fun createUser(userId: String) = withContext(Dispatchers.IO) {
        val document = userDocument(userId).get()

        val purchases = document.await()
        if (!purchases.exists())
            // timeInterval is stored as fractional seconds since the epoch, so 1700000000123 ms
            // becomes 1700000000.123.
            userDocument(userId).set(
                hashMapOf("userId" to userId, "timeInterval" to System.currentTimeMillis() / 1000.0)
            )
    }

    suspend fun getEnergy(userId: String): EnergyAccount = withContext(Dispatchers.IO) {
        // Firestore returns whole numbers as Long, so energy, dayCount and receivedEnergy are
        // narrowed to Int. A missing document gives an account of zeros with null counters.
        return@withContext userDocument(userId).get().await().data?.let {
            EnergyAccount(
                energy = if (it["energy"] is Long) (it["energy"] as Long).toInt() else 0,
                timestamp = it["timeInterval"] as? Double ?: 0.0,
                lastAccrualTimestamp = (it["lastAccrualTimestamp"] as? Timestamp)?.seconds ?: 0,
                dayCount = if (it["dayCount"] is Long) (it["dayCount"] as Long).toInt() else null,
                receivedEnergy = if (it["receivedEnergy"] is Long) (it["receivedEnergy"] as Long).toInt() else null
            )
        } ?: EnergyAccount(0, 0.0, 0, null, null)
    }

    suspend fun updateEnergyAccount(userId: String, energyAccount: EnergyAccount) =
        withContext(Dispatchers.IO) {
            val document = userDocument(userId)

            // A set without merge replaces the document, so any field not listed here is dropped.
            // lastAccrualTimestamp seconds become a Timestamp with zero nanoseconds.
            return@withContext document.set(
                hashMapOf(
                    "userId" to userId,
                    "energy" to energyAccount.energy,
                    "timeInterval" to System.currentTimeMillis() / 1000.0,
                    "lastAccrualTimestamp" to Timestamp(energyAccount.lastAccrualTimestamp, 0),
                    "dayCount" to energyAccount.dayCount,
                    "receivedEnergy" to energyAccount.receivedEnergy
                )
            ).await()
        }

    companion object
}
