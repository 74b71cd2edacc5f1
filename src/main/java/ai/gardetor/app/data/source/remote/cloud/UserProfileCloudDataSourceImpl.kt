package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.repository.UserProfileCloudDataSource
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

@Singleton
class UserProfileCloudDataSourceImpl : UserProfileCloudDataSource {

    fun getProfileDocument(userId: String) =
        Firebase.firestore.collection("users_profiles").document(userId)

    /**
     * Firestore update() fails when the document is missing, so these updates rely on createUser
     * having written the profile first.
     */
    override suspend fun updatePronouns(userId: String, pronoun: Pronoun) {
        getProfileDocument(userId)
            .update("pronouns", pronoun.pronoun)
            .await()
    }

    override suspend fun updateName(userId: String, name: String) {
        getProfileDocument(userId)
            .update("name", name)
            .await()
    }

    override suspend fun updateDateOfBirth(userId: String, timestamp: Long) {
        getProfileDocument(userId)
            .update("dateOfBirth", timestamp)
            .await()
    }

    override suspend fun getPronouns(userId: String) =
        getProfileDocument(userId)
            .get()
            .await()
            .run { Pronoun.fromPronoun(getString("pronouns")) }

    /**
     * Yields an empty string when the document or its name field is absent.
     */
    override suspend fun getName(userId: String) =
        getProfileDocument(userId)
            .get()
            .await()
            .run { getString("name") ?: "" }

    override suspend fun createUser(userId: String) {
        val document = getProfileDocument(userId)
        // An existing profile is left untouched, so repeated calls never reset a user's saved
        // fields.
        val isExists = document.get().await().exists()

        if (isExists) return

        // Placeholders: empty name and pronouns, and dateOfBirth 0 until updateDateOfBirth runs.
        document.set(
            mapOf(
                "name" to "",
                "pronouns" to "",
                "dateOfBirth" to 0L,
            )
        ).await()
    }

    companion object

}
