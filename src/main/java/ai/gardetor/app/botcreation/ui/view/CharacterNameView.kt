/*
 * Shows a single-line, centered text field for a character's name and reports each edit through
 * onNameChanged, so the caller owns the text. The text takes the highlight color when there is no
 * avatar state, and a centered hint appears while the name is empty. A remembered focus requester
 * is bound to the field, and a launched effect asks it for focus when focusOnName is true.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.hint
import ai.gardetor.app.botcreation.ui.model.AvatarState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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

/**
 * The field shows only the name passed in, so a caller that does not feed onNameChanged's value
 * back into name drops every keystroke.
 */
@Composable
internal fun CharacterNameView(
    name: String,
    avatarState: AvatarState?,
    focusOnName: Boolean,
    onNameChanged: (String) -> Unit
) {
    // Only a null avatarState picks the highlight color; any non-null state uses
    // onSecondaryContainer.
    val isHighlighted = avatarState == null
    Surface {
        // remember keeps one requester across recompositions, so the effect below focuses the same
        // requester this field's modifier is bound to.
        val focusRequester = remember { FocusRequester() }
        val focusRequesterModifier = Modifier.focusRequester(focusRequester)

        // Both container colors are secondaryContainer and the indicators are transparent, so
        // gaining or losing focus does not change how the field looks.
        TextField(
            value = name,
            onValueChange = { onNameChanged(it) },
            modifier = focusRequesterModifier,
            textStyle = ExtendedTheme.typography.title.copy(
                color = if (isHighlighted) ExtendedTheme.colors.highlight else MaterialTheme.colorScheme.onSecondaryContainer,
                textAlign = TextAlign.Center,
            ),
            placeholder = {
                if (name.isEmpty()) Text(
                    text = stringResource(R.string.bot_creation_title_name_hint),
                    modifier = Modifier.fillMaxWidth(),
                    color = ExtendedTheme.colors.hint,
                    textAlign = TextAlign.Center,
                    style = ExtendedTheme.typography.title
                )
            },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                selectionColors = TextSelectionColors(
                    handleColor = Color.Transparent, // Hide selection visuals
                    backgroundColor = Color.Transparent
                ),
            ),
        )

        // Re-evaluated whenever the avatar or the focus flag changes
        avatarState.let {
            // Because avatarState is a key, a new avatar with focusOnName still true asks for
            // focus again.
            LaunchedEffect(it, focusOnName) {
                // When focusOnName is false, the effect does nothing and does not clear existing
                // focus.
                if (focusOnName) focusRequester.requestFocus()
            }
        }
    }
}
