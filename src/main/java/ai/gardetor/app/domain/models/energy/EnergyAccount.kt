/*
 * Immutable energy balance snapshot with two timestamps; dayCount and receivedEnergy may be null.
 */
package ai.gardetor.app.domain.models.energy

data class EnergyAccount(
    val energy: Int,
    val timestamp: Double,
    val lastAccrualTimestamp: Long,
    val dayCount: Int?,
    val receivedEnergy: Int?
)
