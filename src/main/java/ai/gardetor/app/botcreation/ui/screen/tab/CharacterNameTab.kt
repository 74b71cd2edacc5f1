/*
 * Renders the character-name step of bot creation as a centered, single-line text field inside a
 * rounded, elevated card. The field shows viewState.characterName, and every edit goes to
 * viewModel.onCharacterNameChanged, so typed text appears only once the view model publishes it
 * back in the state. When underageCharacterName is set, the name is drawn in the warning color. A
 * focus effect keyed on the avatar state moves input focus into the field.
 */
package ai.gardetor.app.botcreation.ui.screen.tab

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.warning
import ai.gardetor.app.base.hint
import ai.gardetor.app.base.heading
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun CharacterNameTab(
    viewState: BotCreationViewState,
    viewModel: BotCreationViewModel,
) {
    val modifier = Modifier
        .padding(horizontal = 24.dp, vertical = 12.dp)

    val avatarState = viewState.avatarState
    val name = viewState.characterName
    // The underage flag only changes the text color here and does not stop input.
    val isUnderageName = viewState.underageCharacterName
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 4.dp,
    ) {

        // remember keeps one FocusRequester across recompositions, so the instance attached
        // through the modifier is the same one the effect below calls.
        val focusRequester = remember { FocusRequester() }

        val nameTextStyle = ExtendedTheme.typography.heading
        // Warning color when the name is flagged, the normal on-container color otherwise, applied
        // through the copied heading style.
        val nameTextColor = if (isUnderageName) {
            ExtendedTheme.colors.warning
        } else {
            MaterialTheme.colorScheme.onSecondaryContainer
        }
        TextField(
            value = name,
            onValueChange = { viewModel.onCharacterNameChanged(it) },
            modifier = Modifier.focusRequester(focusRequester),
            textStyle = nameTextStyle.copy(
                color = nameTextColor,
                textAlign = TextAlign.Center,
            ),
            placeholder = {
                if (name.isEmpty()) {
                    // The hint uses the same heading style and centering as the typed text, so
                    // both sit in the same place.
                    Text(
                        text = stringResource(R.string.bot_creation_title_name_hint),
                        modifier = Modifier.fillMaxWidth(),
                        color = ExtendedTheme.colors.hint,
                        textAlign = TextAlign.Center,
                        style = ExtendedTheme.typography.heading,
                    )
                }
            },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                selectionColors = TextSelectionColors(Color.Transparent, Color.Transparent),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )

        // Focus the name field whenever the avatar state changes
        LaunchedEffect(avatarState, true) {
            // The effect also runs on first composition, so focus is requested as soon as the tab
            // appears. The constant true key never causes a restart by itself.
            focusRequester.requestFocus()
        }
    }
}
