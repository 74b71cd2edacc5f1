/*
 * Immutable snapshot of the preferences screen: the user's identity, name, optional pronoun and
 * subscription flags.
 */
package ai.gardetor.app.ui.preferences.model

import ai.gardetor.app.botcreation.domain.model.Pronoun

data class PreferenceViewState(
    val userId: String,
    val userName: String,
    val userPronoun: Pronoun?,
    val isSubscribed: Boolean,
    val isLifetimeSubscription: Boolean
)
