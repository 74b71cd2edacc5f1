/*
 * Explore screen state, where energyAmount is nullable and so can be absent.
 */
package ai.gardetor.app.ui.explore.model

data class ExploreViewState(
    val energyAmount: Int?
)
