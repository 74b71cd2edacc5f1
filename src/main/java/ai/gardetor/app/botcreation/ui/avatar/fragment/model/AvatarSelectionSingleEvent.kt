/*
 * One-shot avatar selection events: open character creation for a given path, or close the screen.
 */
package ai.gardetor.app.botcreation.ui.avatar.fragment.model

sealed class AvatarSelectionSingleEvent {
    data class ShowCharacterCreationScreen(val path: String) : AvatarSelectionSingleEvent()

    object Close : AvatarSelectionSingleEvent()
}
