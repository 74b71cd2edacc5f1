/*
 * Shows a three-option pronoun picker in which each option is a rounded, clickable text chip that
 * takes an equal share of the row's width. The view keeps no selection state of its own. A chip is
 * highlighted only when the passed pronoun equals its constant, and a click just reports that
 * chip's pronoun through the callback, so the highlight moves only when the caller passes the new
 * value back in. Two previews render the picker under the light and dark themes.
 */
@file:JvmName("CharacterPronounViewKt")

package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.labelStyle
import ai.gardetor.app.botcreation.domain.model.Pronoun
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Row of selectable pronouns for the character.
 *
 * @param pronoun currently selected pronoun
 * @param onPronounSelected invoked with the pronoun that was clicked
 */
@Composable
fun CharacterPronounView(
    pronoun: Pronoun,
    onPronounSelected: (Pronoun) -> Unit,
) {
    Surface {
        // The row uses secondaryContainer, the same colour as an unselected chip, so only the
        // selected chip stands out against the row.
        Row(
            modifier = Modifier
                .background(
                    MaterialTheme
                        .colorScheme
                        .secondaryContainer
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // If pronoun matches none of the three constants, no chip is highlighted.
            PronounInternal(
                text = stringResource(R.string.character_creation_pronoun_he),
                isSelected = pronoun == Pronoun.HE,
                onClick = {
                    onPronounSelected(Pronoun.HE)
                }
            )
            PronounInternal(
                text = stringResource(R.string.character_creation_pronoun_she),
                isSelected = pronoun == Pronoun.SHE,
                onClick = {
                    onPronounSelected(Pronoun.SHE)
                }
            )
            PronounInternal(
                text = stringResource(R.string.character_creation_pronoun_they),
                isSelected = pronoun == Pronoun.THEY,
                onClick = {
                    onPronounSelected(Pronoun.THEY)
                }
            )
        }
    }
}

// Single pronoun chip; the selected one is drawn highlighted
@Composable
private inline fun RowScope.PronounInternal(
    text: String,
    isSelected: Boolean,
    crossinline onClick: () -> Unit
) {
    // The scheme is read here because remember's calculation block cannot make composable calls,
    // so MaterialTheme.colorScheme cannot be read inside it.
    val colorScheme = MaterialTheme.colorScheme
    // The colour is recomputed only when isSelected changes. A selected chip gets white text on
    // tertiaryContainer, and an unselected one gets primary text on secondaryContainer.
    val textColor = remember(isSelected) {
        when {
            isSelected -> Color.White
            else -> colorScheme.primary
        }
    }
    val backgroundColor = remember(isSelected) {
        when {
            isSelected -> colorScheme.tertiaryContainer
            else -> colorScheme.secondaryContainer
        }
    }
    // Modifier order matters here. The outer 6dp padding spaces the chips apart, and clipping
    // before clickable keeps the click ripple inside the rounded shape. The inner 10dp padding
    // sits inside the clickable area, and weight(1f) gives each of the three chips one third of
    // the row.
    Text(
        text = text,
        modifier = Modifier
            .weight(1f)
            .padding(6.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                // onClick must be crossinline because it runs inside clickable's lambda, which is
                // not inlined.
                onClick()
            }
            .padding(10.dp),
        color = textColor,
        textAlign = TextAlign.Center,
        style = ExtendedTheme.typography.labelStyle
    )
}

/**
 * Previews the light theme with HE selected.
 */
@Preview
@Composable
fun CharacterPronounViewLightPreview() {
    AppTheme {
        CharacterPronounView(
            pronoun = Pronoun.HE,
            onPronounSelected = {},
        )
    }
}

/**
 * Previews the dark theme with SHE selected, so a different chip is highlighted than in the light
 * preview.
 */
@Preview
@Composable
fun CharacterPronounViewDarkPreview() {
    AppTheme(darkTheme = true) {
        CharacterPronounView(
            pronoun = Pronoun.SHE,
            onPronounSelected = {},
        )
    }
}
