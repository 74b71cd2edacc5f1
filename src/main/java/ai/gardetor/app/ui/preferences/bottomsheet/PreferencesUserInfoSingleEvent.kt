/*
 * A one-shot event that asks the preferences sheet to close.
 */
package ai.gardetor.app.ui.preferences.bottomsheet

sealed class PreferencesUserInfoSingleEvent {
    object Close : PreferencesUserInfoSingleEvent() {
    }
}
