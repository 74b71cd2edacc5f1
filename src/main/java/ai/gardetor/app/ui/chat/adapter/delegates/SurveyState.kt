/*
 * Enum with two values, INITIAL and RATED, and no attached logic.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

enum class SurveyState {
    INITIAL,
    RATED,
}
