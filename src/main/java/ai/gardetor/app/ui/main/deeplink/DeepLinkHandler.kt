package ai.gardetor.app.ui.main.deeplink

import ai.gardetor.app.ui.Screens
import android.net.Uri
import com.github.terrakok.modo.Modo
import com.github.terrakok.modo.newStack

/**
 * Scheme picks the source of the route: the host for gardetor links, the path for https links; any
 * other scheme opens only the main tab.
 */
fun Modo.handleDeepLink(uri: Uri) {
    when (uri.scheme) {
        "gardetor" -> navigateToPath(uri.host.orEmpty())
        "https" -> navigateToPath(uri.path?.drop(1).orEmpty())
        else -> newStack(Screens.MainTab())
    }
}

fun Modo.navigateToPath(path: String) = when {
    path == "create" -> newStack(Screens.MainTab(), Screens.BotCreation())
    path == "experiences" -> newStack(Screens.MainTab(), Screens.ExperienceList())
    // Matches anywhere in the path, so checks run in order and "create" or "experiences" must
    // match exactly first.
    path.contains("bot_") -> {
        val botId = path.replace("bot_", "")
        newStack(Screens.MainTab(), Screens.Chat(botId = botId))
    }
    path.contains("category_") -> {
        // A non-numeric remainder such as "category_abc" gives null and falls back to the main
        // tab.
        val categoryId = path.replace("category_", "").toLongOrNull()
        if (categoryId != null) {
            newStack(Screens.MainTab(), Screens.BotCategory(categoryId = categoryId))
        } else {
            newStack(Screens.MainTab())
        }
    }
    else -> newStack(
        Screens.MainTab()
    )
}
