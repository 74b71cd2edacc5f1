/*
 * Resolves where a bot's avatar image and idle video live, and loads stored bots as Bot objects.
 * Bots for which isInternal() holds take their media from raw resources bundled in the app; all
 * others use .png and .mp4 files in the app's private files directory. getBotById reads the
 * repository on the IO dispatcher and maps the stored row, while getBotViewState bundles a bot
 * with both URIs.
 */
package ai.gardetor.app.domain.service

import ai.gardetor.app.data.source.local.model.BotItemData
import ai.gardetor.app.data.source.remote.model.chats.Bot
import ai.gardetor.app.data.source.remote.model.chats.isInternal
import ai.gardetor.app.data.source.remote.model.chats.parseMotivation
import ai.gardetor.app.domain.models.bots.BotViewState
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.utils.getResourceUri

import android.content.Context
import android.net.Uri

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class BotsService @Inject constructor(
    @ApplicationContext val context: Context,
    val botsRepository: BotsRepository,
) {

    /**
     * Looks the name up as a raw resource under a fixed package name; getIdentifier returns 0 when
     * no resource matches.
     */
    private fun getRawResourceUri(name: String): Uri {
        return context.getResourceUri(context.resources.getIdentifier(name, "raw", "ai.gardetor.app"))
    }

    /**
     * Same lookup with the idle_ prefix, so avatar name "x" resolves to raw resource idle_x.
     */
    private fun getIdleResourceUri(name: String): Uri {
        return context.getResourceUri(context.resources.getIdentifier("idle_$name", "raw", "ai.gardetor.app"))
    }

    /**
     * avatarName!! throws for an internal bot that has no avatar name.
     */
    fun getImageUri(bot: Bot): Uri = if (bot.isInternal()) {
        getRawResourceUri(bot.avatarName!!)
    } else {
        Uri.fromFile(File(context.filesDir, bot.avatarName + ".png"))
    }

    fun getVideoUri(bot: Bot): Uri = if (bot.isInternal()) {
        getIdleResourceUri(bot.avatarName!!)
    } else {
        Uri.fromFile(File(context.filesDir, bot.avatarName + ".mp4"))
    }

    /**
     * Returns null when the repository has no bot for this id and user pair.
     */
    suspend fun getBotById(botId: String, userId: String) = withContext(Dispatchers.IO) {
        botsRepository.getBotById(botId, userId)?.let { mapToBot(it) }
    }

    suspend fun getBotViewState(bot: Bot) = withContext(Dispatchers.Default) {
        BotViewState(
            bot,
            getImageUri(bot),
            getVideoUri(bot),
            null,
        )
    }

    private fun mapToBot(data: BotItemData): Bot {
        return Bot(
            data.id,
            data.name,
            data.description,
            data.promptEN,
            data.promptHE,
            data.positionIndex,
            data.isLifetime,
            data.type,
            data.isUserBot,
            parseMotivation(data.motivation),
            "",
            data.avatarName,
            ""
        )
    }
}
