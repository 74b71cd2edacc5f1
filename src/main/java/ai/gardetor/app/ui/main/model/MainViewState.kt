/*
 * Holds the main screen's state: only a loading flag, off by default.
 */
package ai.gardetor.app.ui.main.model

data class MainViewState(
    val showLoading: Boolean = false
)
