/*
 * Declares per-user profile storage calls: fetch, pronoun and name updates, last-active time,
 * deletion returning a nullable Pronoun, and clearing returning a String.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun

interface UserProfileCloudDataSource {
    suspend fun fetchProfile(userId: String)
    suspend fun updatePronoun(userId: String, pronoun: Pronoun)
    suspend fun updateUserName(userId: String, name: String)
    suspend fun saveLastActive(userId: String, timestamp: Long)
    suspend fun deleteProfile(userId: String): Pronoun?
    suspend fun clearProfile(userId: String): String
}
