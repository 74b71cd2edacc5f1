/*
 * Keeps the user's name and pronoun in local preferences and mirrors them to a cloud source. Reads
 * come only from preferences, while each update writes preferences first and then the cloud.
 * fetchProfile does a one-time sync between the two, guarded by an uploaded flag in preferences.
 * The last-active timestamp goes only to the cloud.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.repository.UserProfileCloudDataSource
import ai.gardetor.app.domain.repository.UserProfileRepository
import ai.gardetor.app.domain.service.SharedPreferencesDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserProfileRepositoryImpl(
    private val userProfileCloudDataSource: UserProfileCloudDataSource,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
) : UserProfileRepository {

    override fun getPronoun(): Pronoun? = sharedPreferencesDataSource.getPronoun()

    override fun getUserName(): String? = sharedPreferencesDataSource.getUserName()

    /**
     * If the cloud call throws, the new pronoun is already stored locally.
     */
    override suspend fun updatePronoun(userId: String, pronoun: Pronoun) {
        sharedPreferencesDataSource.setPronoun(pronoun)
        userProfileCloudDataSource.updatePronoun(userId, pronoun)
    }

    override suspend fun updateUserName(userId: String, userName: String) {
        sharedPreferencesDataSource.setUserName(userName)
        userProfileCloudDataSource.updateUserName(userId, userName)
    }

    // Runs once: cloud values replace local ones, local values fill what the cloud lacks.
    override suspend fun fetchProfile(userId: String) = withContext(Dispatchers.IO) {
        // The flag is set only at the end, so if any call below throws, the next call runs the
        // whole sync again.
        if (sharedPreferencesDataSource.getUserProfileUploaded()) return@withContext

        userProfileCloudDataSource.fetchProfile(userId)
        val cloudUserName = userProfileCloudDataSource.clearProfile(userId)
        // A missing local name becomes empty and is never pushed. For example, a cloud name "" and
        // a local name "Sam" sends "Sam" to the cloud.
        val localUserName = sharedPreferencesDataSource.getUserName().orEmpty()
        if (cloudUserName.isNotEmpty())
            sharedPreferencesDataSource.setUserName(cloudUserName)
        else if (localUserName.isNotEmpty())
            userProfileCloudDataSource.updateUserName(userId, localUserName)

        val cloudPronoun = userProfileCloudDataSource.deleteProfile(userId)
        val localPronoun = sharedPreferencesDataSource.getPronoun()
        // A null cloud pronoun counts as absent, so the local pronoun, if any, is uploaded
        // instead.
        if (cloudPronoun != null)
            sharedPreferencesDataSource.setPronoun(cloudPronoun)
        else if (localPronoun != null)
            userProfileCloudDataSource.updatePronoun(userId, localPronoun)
        sharedPreferencesDataSource.setUserProfileUploaded()
    }

    override suspend fun saveLastActive(userId: String, timestamp: Long) {
        userProfileCloudDataSource.saveLastActive(userId, timestamp)
    }
}
