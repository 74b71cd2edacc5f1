package ai.gardetor.app.domain.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun

interface UserProfileRepository {
    suspend fun fetchProfile(userId: String): Any
    /**
     * Returns the pronoun that was saved.
     */
    suspend fun updatePronoun(userId: String, pronoun: Pronoun): Pronoun
    suspend fun updateUserName(userId: String, userName: String): String
    suspend fun saveLastActive(userId: String, timestamp: Long): Any
    /**
     * Not suspending, so these getters read a value already held rather than fetching it.
     */
    fun getPronoun(): Pronoun
    fun getUserName(): String
}
