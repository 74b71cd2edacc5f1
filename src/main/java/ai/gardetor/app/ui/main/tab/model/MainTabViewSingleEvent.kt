/*
 * Defines a closed set of main tab events; only ShowEnergyDialog carries data, an energy count.
 */
package ai.gardetor.app.ui.main.tab.model

sealed class MainTabViewSingleEvent {
    data object ShowSubscription : MainTabViewSingleEvent()
    data object ShowUserInfo : MainTabViewSingleEvent()
    data class ShowEnergyDialog(val receivedEnergy: Int) : MainTabViewSingleEvent()
}
