/*
 * Holds main tab state, defaulting to a LIVE connection, the explore tab selected and a visible
 * tab bar.
 */
package ai.gardetor.app.ui.main.tab.model

import ai.gardetor.app.domain.models.ConnectionState

data class MainTabViewState(
    val connectionState: ConnectionState = ConnectionState.LIVE,
    val tabItem: TabItem = TabItem.EXPLORE,

    val isTabBarVisible: Boolean = true
)
