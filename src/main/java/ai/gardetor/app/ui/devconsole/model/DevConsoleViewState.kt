/*
 * Snapshot the dev console screen renders: user and analytics IDs, Firebase IDs and tokens,
 * override flags, and the listed remote config parameters.
 */
package ai.gardetor.app.ui.devconsole.model

import ai.gardetor.app.domain.models.config.ConfigParameter

data class DevConsoleViewState(
    val userId: String,
    val amplitudeId: String,
    val forcedPremium: Boolean?,
    val forcedSystemTime: Boolean?,
    val analyticsEnabled: Boolean,
    val firebaseInstallationsId: String,
    val firebaseToken: String,
    val firebaseMessagingToken: String,
    val remoteConfigParameters: List<ConfigParameter>
)
