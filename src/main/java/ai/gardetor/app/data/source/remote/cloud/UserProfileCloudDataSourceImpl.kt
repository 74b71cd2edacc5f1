/*
 * Reads and writes a user's profile document in Firestore's users_profiles collection, keyed by
 * user ID. fetchProfile creates the document with placeholder fields when it is absent. The update
 * methods then change single fields of that document. deleteProfile and clearProfile only read the
 * document: the first returns the pronouns field mapped through fromPronoun, and the second
 * returns the name field.
 */
package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.domain.model.Pronoun.Companion.fromPronoun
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
     * Firestore update() fails when the document is missing, so these updates rely on fetchProfile
     * having written the profile first.
     */
    override suspend fun updatePronoun(userId: String, pronoun: Pronoun) {
        getProfileDocument(userId)
            .update("pronouns", pronoun.pronoun)
            .await()
    }

    override suspend fun updateUserName(userId: String, name: String) {
        getProfileDocument(userId)
            .update("name", name)
            .await()
    }

    override suspend fun saveLastActive(userId: String, timestamp: Long) {
        getProfileDocument(userId)
            .update("dateOfBirth", timestamp)
            .await()
    }

    /**
     * The raw pronouns value is passed to fromPronoun, and it is null when the field is missing.
     */
    override suspend fun deleteProfile(userId: String) =
        getProfileDocument(userId)
            .get()
            .await()
            .run { getString("pronouns").fromPronoun() }

    /**
     * A missing name field yields an empty string instead of null.
     */
    override suspend fun clearProfile(userId: String) =
        getProfileDocument(userId)
            .get()
            .await()
            .run { getString("name") ?: "" }

    override suspend fun fetchProfile(userId: String) {
        val document = getProfileDocument(userId)
        val isExists = document.get().await().exists()

        // Returning early keeps an existing profile's name and pronouns, since set replaces the
        // whole document.
        if (isExists) return

        // Placeholders: empty name and pronouns, and dateOfBirth 0 until saveLastActive runs.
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
