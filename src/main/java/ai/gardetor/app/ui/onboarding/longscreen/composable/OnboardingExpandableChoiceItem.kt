/*
 * Draws the onboarding choice cards. One is a checkable card that gets a border when checked and
 * shows a multi-line text field below it. The other is a plain clickable card. Both draw their
 * label through a private centered text box with a minimum height. The caller owns the checked
 * state and is sent every text edit, and previews show both cards in the light and dark themes.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.borderColor
import ai.gardetor.app.base.containerColor
import ai.gardetor.app.base.inputStyle
import ai.gardetor.app.base.reasonStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A toggleable card that, while checked, shows a free-text field beneath it; the field's text is
 * reported only through onDetailChange and is never read back from label.
 */
@Composable
fun OnboardingExpandableChoiceItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onDetailChange: (String) -> Unit,
    label: String,
) {
    Column {
        // This Surface overload is toggleable: a click calls onCheckedChange with the opposite of
        // checked, and the card only changes when the caller passes the new value back in.
        Surface(
            checked = checked,
            onCheckedChange = onCheckedChange,
            shape = RoundedCornerShape(24.dp),
            color = ExtendedTheme.colors.containerColor,
            border = if (checked) {
                // The 2dp border is the only visual sign of selection; passing null when unchecked
                // removes the border completely instead of drawing a transparent one.
                BorderStroke(
                    width = 2.dp,
                    color = ExtendedTheme.colors.borderColor
                )
            } else null
        ) {
            ReasonItemText(text = label)
        }

        // The field and its spacer exist only while checked is true, so a caller that never sets
        // checked never shows the field.
        if (checked) {
            Spacer(modifier = Modifier.height(24.dp))

            // The border uses the same color as the fill, so the 4dp shadow is what separates this
            // panel from the background.
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
                shadowElevation = 4.dp,
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.secondaryContainer
                )
            ) {
                val focusRequester = remember { FocusRequester() }
                // The typed text lives only here, not in a parameter; unchecking removes this
                // branch from composition and discards it, so re-checking starts empty while the
                // caller keeps the last value sent through onDetailChange.
                val focusState = remember { mutableStateOf("") }

                // On each keystroke the caller is notified first and then the local state is
                // updated, so both hold the same string. minLines = 3 keeps an empty field three
                // lines tall, and singleLine = false lets Enter add new lines.
                TextField(
                    value = focusState.value,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .fillMaxWidth(),
                    onValueChange = {
                        onDetailChange(it)
                        focusState.value = it
                    },
                    textStyle = ExtendedTheme.typography.inputStyle.copy(
                        color = MaterialTheme.colorScheme.onSecondaryContainer
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.onboarding_long_screen_text_field_placeholder)
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences
                    ),
                    singleLine = false,
                    minLines = 3,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        }
    }
}

/**
 * A plain clickable card with no checked state and no border; minHeight is passed on to
 * ReasonItemText, so callers can make it taller or shorter than 80dp.
 */
@Composable
fun OnboardingActionItem(
    onClick: () -> Unit,
    text: String,
    minHeight: Dp = 80.dp,
) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(24.dp),
        color = ExtendedTheme.colors.containerColor,
    ) {
        ReasonItemText(text = text, minHeight = minHeight)
    }
}

/**
 * Both item kinds share this, so the default 80dp minimum height matches OnboardingActionItem's
 * default and the cards line up in a list.
 */
@Composable
private fun ReasonItemText(
    text: String,
    minHeight: Dp = 80.dp,
) {
    // heightIn sets only a minimum, so long labels make the card taller, while contentAlignment
    // centers short labels vertically within the minimum height.
    Box(
        modifier = Modifier.heightIn(min = minHeight),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth together with TextAlign.Center centers the label horizontally; the padding
        // sits inside the Box, so it counts toward the minimum height.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 20.dp
                ),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.reasonStyle
        )
    }
}

@Preview
@Composable
fun LightPreview() {
    // AppTheme supplies the ExtendedTheme and MaterialTheme values that the items read; without it
    // the previews would not get the app's colors and text styles.
    AppTheme {
        ExpandableChoicePreview()
    }
}

@Preview
@Composable
fun DarkPreview() {
    // The same content as LightPreview, but with darkTheme = true, to check contrast in dark mode.
    AppTheme(darkTheme = true) {
        ExpandableChoicePreview()
    }
}

@Preview
@Composable
private fun ExpandableChoicePreview() {
    // Stacks one card of each kind with a 24dp gap, matching the gap the expandable item uses
    // above its field.
    Column {
        OnboardingActionItem(
            onClick = {},
            text = "Deeper emotional connections"
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Positional arguments map to checked = true, which keeps the text field visible, no-op
        // callbacks and the label. Because the callbacks do nothing, clicking in an interactive
        // preview never unchecks the card.
        OnboardingExpandableChoiceItem(
            true,
            { },
            { },
            "Deeper emotional connections"
        )
    }
}
