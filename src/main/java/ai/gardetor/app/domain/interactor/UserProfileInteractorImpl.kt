/*
 * Exposes the user's profile by delegating to UserProfileRepository. Reads go straight to the
 * repository. Every write and the refresh first fetch the current user id from UserInteractor and
 * pass it along.
 */
package ai.gardetor.app.domain.interactor

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.repository.UserProfileRepository
import ai.gardetor.app.domain.service.UserInteractor

class UserProfileInteractorImpl(
    private val userInteractor: UserInteractor,
    private val userProfileRepository: UserProfileRepository,
) : UserProfileInteractor {

    /**
     * This getter is re-evaluated on every access and is never cached, so each update uses
     * whatever id UserInteractor returns at call time.
     */
    private val userId
        get() = userInteractor.getUserId()

    override fun getPronoun(): Pronoun? = userProfileRepository.getPronoun()
    override fun getUserName(): String? = userProfileRepository.getUserName()

    override suspend fun updateUserName(userName: String) =
        userProfileRepository.updateUserName(userId, userName)

    override suspend fun updatePronoun(pronoun: Pronoun) =
        userProfileRepository.updatePronoun(userId, pronoun)

    override suspend fun updateTimestamp(timestamp: Long) =
        userProfileRepository.saveLastActive(userId, timestamp)

    override suspend fun refreshProfile() =
        userProfileRepository.fetchProfile(userId)
}
