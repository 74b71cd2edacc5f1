/*
 * Holds the whole bot creation form as one immutable snapshot, with defaults for a fresh form that
 * starts at the NAME stage. The bottom button state is computed from the fields on each read
 * rather than stored, so it always matches them.
 */
package ai.gardetor.app.botcreation.ui.screen.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.botcreation.ui.model.BottomButtonState
import ai.gardetor.app.botcreation.ui.model.SelectedVoice

import androidx.compose.runtime.Immutable

/**
 * Tells Compose that an instance never changes once built, so recomposition can skip work when an
 * equal state arrives.
 */
@Immutable
data class BotCreationViewState(
    val isLoading: Boolean = false,
    val showItem: StageItem = StageItem.NAME,
    val avatarState: AvatarState = AvatarState.Empty,
    val characterName: String = "",
    val botPronoun: Pronoun = Pronoun.THEY,
    val underageCharacterName: Boolean = false,
    val factsList: List<String> = emptyList(),
    val facts: String = "",
    val tagsList: List<String> = emptyList(),
    val selectedVoice: SelectedVoice? = null,
    val botEmotion: BotEmotion? = null,
    val isPrivate: Boolean = false,
) {
    // The bottom button is enabled once the current stage has its required input.
    val bottomButtonState: BottomButtonState
        get() = when (showItem) {
            // A typed name is not enough while the avatar is loading, and a name of only spaces
            // counts as empty.
            StageItem.NAME -> BottomButtonState.continueState(avatarState !is AvatarState.Loading && characterName.isNotBlank())
            StageItem.VOICE -> BottomButtonState.continueState(selectedVoice != null)
            StageItem.FACTS -> BottomButtonState.continueState(facts.isNotBlank())
            StageItem.EMOTION -> BottomButtonState.continueState(botEmotion != null)
            StageItem.SUMMARY -> BottomButtonState.createState(!isLoading)
        }
}
