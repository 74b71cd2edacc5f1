/*
 * A snapshot the sheet renders: the name, the pronoun and whether save is enabled.
 */
package ai.gardetor.app.ui.preferences.bottomsheet

import ai.gardetor.app.botcreation.domain.model.Pronoun

data class PreferencesUserInfoViewState(
    val userName : String?,
    val userPronoun: Pronoun?,
    val buttonEnable: Boolean,
)
