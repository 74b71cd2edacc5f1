/*
 * Singleton that drives app-wide navigation through the Modo instance exposed by the application
 * context, which must implement ModoProvider. Each method maps one destination to a single
 * forward, backTo or back call.
 */
package ai.gardetor.app.ui.router

import ai.gardetor.app.ModoProvider
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.Screens
import android.content.Context
import com.github.terrakok.modo.Modo
import com.github.terrakok.modo.back
import com.github.terrakok.modo.backTo
import com.github.terrakok.modo.forward
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalRouter @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * This is read on each access rather than cached, so it returns whatever Modo the provider
     * currently holds.
     */
    val modo: Modo
        get() = (context as ModoProvider).modo

    fun navigateToMainTab() {
        // Returns to the existing main tab screen by its id instead of pushing a new one.
        modo.backTo(Screens.MainTab().id)
    }

    fun navigateToEditBot(botId: String) {
        modo.forward(Screens.EditBot(botId = botId))
    }

    fun navigateToBotProfile(bot: Bot) {
        modo.forward(Screens.BotProfile(bot))
    }

    fun navigateToPreferences() {
        modo.forward(Screens.Preferences())
    }

    fun navigateToChat(bot: Bot) {
        modo.forward(Screens.Chat(bot))
    }

    fun navigateToBotCreation() {
        modo.forward(Screens.BotCreation())
    }

    fun navigateBack() {
        modo.back()
    }
}
