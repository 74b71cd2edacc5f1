/*
 * Declares profile updates by userId, plus getters for pronoun and name that neither suspend nor
 * take a user id.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun

interface UserProfileRepository {
    suspend fun fetchProfile(userId: String)
    suspend fun updatePronoun(userId: String, pronoun: Pronoun)
    suspend fun updateUserName(userId: String, userName: String)
    suspend fun saveLastActive(userId: String, timestamp: Long)
    fun getPronoun(): Pronoun?
    fun getUserName(): String?
}
