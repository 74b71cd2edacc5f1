/*
 * Contract for user profile data: synchronous name and pronoun reads, plus suspending updates and
 * a profile refresh.
 */
package ai.gardetor.app.domain.interactor

import ai.gardetor.app.botcreation.domain.model.Pronoun

interface UserProfileInteractor {
    fun getUserName(): String?
    fun getPronoun(): Pronoun?

    suspend fun updateUserName(userName: String)
    suspend fun updatePronoun(pronoun: Pronoun)
    suspend fun updateTimestamp(timestamp: Long)
    suspend fun refreshProfile()
}
