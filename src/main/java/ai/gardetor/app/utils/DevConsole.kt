package ai.gardetor.app.utils

import ai.gardetor.app.modo
import ai.gardetor.app.ui.Screens
import android.content.Context
import com.github.terrakok.modo.forward

/**
 * The developer dashboard's switch. Once enabled (from the dashboard, which is reached through
 * 20 taps and the password in the preferences), back in MainActivity reopens the dashboard. The
 * flag lives for the process only.
 */
object DevConsole {

    private var enabled = false

    fun isDevConsoleEnabled(): Boolean = enabled

    /**
     * Enables the console and opens the dashboard on top of the current stack.
     */
    fun openDashboard(context: Context) {
        // The flag is set before navigating, so the dashboard already sees the console as enabled.
        enabled = true
        // modo is read from the application context, so any context the caller has works here.
        context.applicationContext.modo.forward(Screens.DevDashboard())
    }
}
