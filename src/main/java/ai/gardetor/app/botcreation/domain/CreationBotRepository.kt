/*
 * Contract for the bot creation data layer: avatar upload and search, idle-video creation and
 * saving, the underage facts check, and listing saved and local avatars.
 */
package ai.gardetor.app.botcreation.domain

import ai.gardetor.app.botcreation.data.model.FactsCheckModel
import ai.gardetor.app.botcreation.data.model.FactsCheckResult
import ai.gardetor.app.botcreation.domain.model.CreateIdleVideo
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag

import android.net.Uri

import java.io.File

interface CreationBotRepository {

    suspend fun uploadAvatarFile(imageFile: File): CreateIdleVideo

    suspend fun searchAvatars(query: String): String?

    suspend fun uploadAvatar(fileUri: Uri): File

    suspend fun saveIdleVideo(idle: CreateIdleVideo, idleFileName: String, imageFileName: String): Pair<Uri?, Uri?>

    /**
     * Callers can use FactsCheckResult.isUnderage to reduce the result to one flag.
     */
    suspend fun checkFacts(facts: FactsCheckModel): FactsCheckResult

    fun getSavedAvatars(): List<BotCreationFactTag>

    fun getLocalAvatars(): List<BotCreationFactTag>
}
