/*
 * Immutable value pairing an energy amount with a day count.
 */
package ai.gardetor.app.domain.models.energy

data class AccrualEnergy(
    val energy: Int,
    val dayCount: Int
)
