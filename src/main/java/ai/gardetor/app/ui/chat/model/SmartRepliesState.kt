/*
 * Lists the display states of smart replies; only Shown carries the reply texts to show.
 */
package ai.gardetor.app.ui.chat.model

sealed interface SmartRepliesState {

    data object Hidden : SmartRepliesState
    data object RequestShow : SmartRepliesState
    data object None : SmartRepliesState
    data class Shown(val replies: List<String>) : SmartRepliesState

}
