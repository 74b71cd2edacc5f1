/*
 * One-off commands the dev console sends its screen: show a toast, restart, enable the console, or
 * edit a parameter.
 */
package ai.gardetor.app.ui.devconsole.model

import ai.gardetor.app.domain.models.config.ConfigParameter

sealed class DevConsoleSingleEvent {
    data class ShowToast(val message: String) : DevConsoleSingleEvent()
    data object RestartApplication : DevConsoleSingleEvent()
    data object EnableDevConsole : DevConsoleSingleEvent()
    data class ShowEditConfig(val item: ConfigParameter) : DevConsoleSingleEvent()
}
