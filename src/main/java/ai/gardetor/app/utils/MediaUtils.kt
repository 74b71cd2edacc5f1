/*
 * Resolves a bot's avatar to a Uri: DEFAULT-type bots point at a raw resource, and all others
 * point at a PNG in internal storage.
 */
package ai.gardetor.app.utils

import ai.gardetor.app.data.source.local.model.BotItemData
import ai.gardetor.app.domain.models.bot.BotType
import android.content.Context
import android.net.Uri
import java.io.File

class MediaUtils {
    companion object {
        fun getAvatarUri(context: Context, bot: BotItemData): Uri {
            // The stored type string is matched against the enum's string form.
            if (bot.type == BotType.DEFAULT.toString()) {
                return context.buildResourceUri(
                    context.resources.getIdentifier(bot.avatarName, "raw", "ai.gardetor.app")
                )
            }
            return Uri.fromFile(File(context.filesDir, bot.avatarName + ".png"))
        }
    }
}
