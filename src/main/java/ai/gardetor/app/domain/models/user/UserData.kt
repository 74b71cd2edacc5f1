/*
 * Holds a user's optional id and optional energy account.
 */
package ai.gardetor.app.domain.models.user

import ai.gardetor.app.domain.models.energy.EnergyAccount

data class UserData(
    val id: String? = null,
    val energy: EnergyAccount? = null
)
