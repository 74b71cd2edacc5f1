/*
 * Builds the summary tab of bot creation as a run of stacked cards: a name field, a pronoun
 * selector, voice and emotion rows, a private-bot switch with its hint, and a facts editor. Each
 * card reads its values from BotCreationViewState and reports user actions to
 * BotCreationViewModel, so what is shown changes only when the view model publishes a new state.
 * The composable emits its children straight into the caller's layout and wraps none of them in
 * its own container. Local state covers the name field's focus requester and the facts text with
 * its highlighted copy. The caller's ScrollState is used to jump to the bottom when the facts
 * editor takes focus.
 */
package ai.gardetor.app.botcreation.ui.screen.tab

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.button
import ai.gardetor.app.base.caption
import ai.gardetor.app.base.headline
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.ui.model.getEmotionIconRes
import ai.gardetor.app.botcreation.ui.model.getEmotionLabelRes
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.HorizontalItemWithSwitchView
import ai.gardetor.app.botcreation.ui.screen.HorizontalItemWithTextView
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import ai.gardetor.app.botcreation.ui.view.PersonaFactsViewContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SummaryTab(
    verticalScroll: ScrollState,
    viewState: BotCreationViewState,
    viewModel: BotCreationViewModel,
) {
    // The extended colors are read once here because both the name field's error color and the
    // facts highlighting inside the remember block below use them.
    val colors = ExtendedTheme.colors
    // This scope belongs to the composition, so a pending scroll launched by onFocus is cancelled
    // if the tab leaves composition.
    val scope = rememberCoroutineScope()
    // This padding is shared by the first three cards only; the private-switch and facts cards set
    // their own padding because their bottom gaps differ.
    val modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 4.dp
    ) {
        val focusRequester = remember { FocusRequester() }
        val typography = ExtendedTheme.typography
        // When the view state flags the name as underage, the typed name is drawn in the theme's
        // error color instead of onSecondaryContainer.
        val isError = viewState.underageCharacterName
        // The field is controlled: each keystroke goes to onCharacterNameChanged, and the
        // displayed text changes only when characterName comes back in a new state.
        TextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = viewState.characterName,
            onValueChange = { viewModel.onCharacterNameChanged(it) },
            textStyle = typography.headline.copy(
                color = if (isError) colors.error else MaterialTheme.colorScheme.onSecondaryContainer,
                textAlign = TextAlign.Center,
            ),
            placeholder = {
                if (viewState.characterName.isEmpty()) {
                    // The placeholder is built only while characterName is empty and is centered
                    // to match the centered headline text.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.bot_creation_title_name_hint),
                        color = colors.hint,
                        textAlign = TextAlign.Center,
                        style = typography.headline
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                selectionColors = TextSelectionColors(
                    handleColor = Color.Transparent,
                    backgroundColor = Color.Transparent
                ),
            ),
        )

        // Focus is not requested automatically on this tab
        val requestFocus = false
        // The effect restarts whenever avatarState changes, and it requests focus on the name
        // field only when requestFocus is true.
        LaunchedEffect(viewState.avatarState, requestFocus) {
            if (requestFocus) {
                focusRequester.requestFocus()
            }
        }
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 4.dp
    ) {
        // Each of the three pronoun chips takes an equal weight of the row; the chip matching
        // botPronoun is drawn as selected. For example, with botPronoun HE, the HE chip is white
        // on tertiaryContainer and SHE and THEY are primary on secondaryContainer.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondaryContainer),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val typography = ExtendedTheme.typography

            val isHe = viewState.botPronoun == Pronoun.HE
            val heColorScheme = MaterialTheme.colorScheme
            // These colors are remembered per value of isHe only, so they are recomputed when the
            // selection changes but not when colorScheme alone changes.
            val heTextColor = remember(isHe) {
                if (isHe) Color.White else heColorScheme.primary
            }
            val heBackground = remember(isHe) {
                if (isHe) heColorScheme.tertiaryContainer else heColorScheme.secondaryContainer
            }
            // Modifier order matters here: the outer 6 dp padding leaves a gap between chips, the
            // clip confines the click ripple to the rounded background, and the inner 10 dp
            // padding enlarges the tappable area around the label.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(6.dp)
                    .background(heBackground, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { viewModel.onCharacterPronounChanged(Pronoun.HE) }
                    .padding(10.dp),
                text = stringResource(R.string.character_creation_pronoun_he),
                color = heTextColor,
                textAlign = TextAlign.Center,
                style = typography.button
            )

            val isShe = viewState.botPronoun == Pronoun.SHE
            val sheColorScheme = MaterialTheme.colorScheme
            val sheTextColor = remember(isShe) {
                if (isShe) Color.White else sheColorScheme.primary
            }
            val sheBackground = remember(isShe) {
                if (isShe) sheColorScheme.tertiaryContainer else sheColorScheme.secondaryContainer
            }
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(6.dp)
                    .background(sheBackground, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { viewModel.onCharacterPronounChanged(Pronoun.SHE) }
                    .padding(10.dp),
                text = stringResource(R.string.character_creation_pronoun_she),
                color = sheTextColor,
                textAlign = TextAlign.Center,
                style = typography.button
            )

            val isThey = viewState.botPronoun == Pronoun.THEY
            val theyColorScheme = MaterialTheme.colorScheme
            val theyTextColor = remember(isThey) {
                if (isThey) Color.White else theyColorScheme.primary
            }
            val theyBackground = remember(isThey) {
                if (isThey) theyColorScheme.tertiaryContainer else theyColorScheme.secondaryContainer
            }
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(6.dp)
                    .background(theyBackground, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { viewModel.onCharacterPronounChanged(Pronoun.THEY) }
                    .padding(10.dp),
                text = stringResource(R.string.character_creation_pronoun_they),
                color = theyTextColor,
                textAlign = TextAlign.Center,
                style = typography.button
            )
        }
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondaryContainer),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Tapping the row only asks the view model for voice selection; secondaryText is null
            // until a voice has been selected.
            HorizontalItemWithTextView(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.onVoiceSelectionRequested() },
                model = R.drawable.ic_sound_equalizer,
                key = stringResource(R.string.bot_creation_title_voice),
                secondaryText = viewState.selectedVoice?.characterVoice,
                iconModel = null
            )
            // This is a 1 dp divider line; the width is left unspecified and fillMaxWidth then
            // stretches it across the column.
            Spacer(
                modifier = Modifier
                    .size(width = Dp.Unspecified, height = 1.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
            )
            // With no emotion set, the label falls back to an empty string while the icon falls
            // back to NEUTRAL, so an icon is shown either way.
            HorizontalItemWithTextView(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.onEmotionSelectionRequested() },
                model = R.drawable.ic_emotion,
                key = stringResource(R.string.bot_creation_title_emotion),
                secondaryText = viewState.botEmotion?.let { stringResource(getEmotionLabelRes(it)) } ?: "",
                iconModel = getEmotionIconRes(viewState.botEmotion ?: BotEmotion.NEUTRAL)
            )
        }
    }

    // The smaller 8 dp bottom padding keeps the hint caption close under this card.
    Surface(
        modifier = Modifier
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 4.dp
    ) {
        // The switch shows the inverse of isPrivate, so "on" means public. The row click and the
        // switch callback both pass the same value. For example, with isPrivate true, checked is
        // false; toggling the switch yields true, and the row click also passes isPrivate, which
        // is true.
        HorizontalItemWithSwitchView(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { viewModel.onPrivateBotChanged(viewState.isPrivate) },
            model = if (viewState.isPrivate) R.drawable.ic_private_lock else R.drawable.ic_private_unlock,
            key = stringResource(R.string.bot_creation_title_private_bot),
            checked = !viewState.isPrivate,
            onCheckerChangeListener = { viewModel.onPrivateBotChanged(it) }
        )
    }

    val typography = ExtendedTheme.typography
    // The caption under the switch swaps between the private and the public hint text as isPrivate
    // changes.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp, bottom = 12.dp),
        text = if (viewState.isPrivate) stringResource(R.string.bot_creation_private_bot_hint) else stringResource(
            R.string.bot_creation_public_bot_hint
        ),
        color = MaterialTheme.colorScheme.secondary,
        style = typography.caption
    )

    // Scrolls to the end of the screen after a short delay
    val onFocus: () -> Unit = {
        scope.launch {
            // maxValue is read after the 200 ms delay, so the scroll targets the scroll range at
            // that moment rather than the range when focus arrived.
            delay(200)
            verticalScroll.scrollTo(verticalScroll.maxValue)
        }
    }

    // The state is seeded from viewState.facts only on first composition; later changes to
    // viewState.facts do not reset it. It is handed to PersonaFactsViewContent together with
    // onFactsChanged.
    val factsState = remember { mutableStateOf(viewState.facts) }

    // One fact per line; facts contained in factsList are shown in the error color
    val factsStateValue = remember(viewState.factsList) {
        // This block reruns only when factsList changes, and each run reads whatever text
        // factsState holds at that point. Lines are trimmed and blank ones are dropped. For
        // example, "  likes tea \n\n hates rain" becomes "likes tea" and "hates rain". If
        // factsList contains "hates rain", the result is "likes tea\nhates rain\n" with only the
        // second line in the error color.
        val lines = factsState.value.lines().map { it.trim() }.filter {
            it.isNotEmpty()
        }
        mutableStateOf(buildAnnotatedString {
            lines.forEach {
                if (viewState.factsList.contains(it)) {
                    withStyle(SpanStyle(color = colors.error)) {
                        append(it)
                    }
                } else {
                    append(it)
                }
                // Every kept line, including the last one, gets a trailing newline, so the rebuilt
                // text always ends with a line break when any fact is present.
                append("\n")
            }
        }.let {
            // The selection is collapsed at the end of the rebuilt text, so the cursor lands after
            // the final newline.
            TextFieldValue(it, TextRange(it.length, it.length))
        })
    }

    // The 96 dp bottom padding leaves space below the last card at the end of the scrollable
    // content.
    Surface(
        modifier = Modifier
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 96.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 4.dp
    ) {
        // PersonaFactsViewContent returns a value that is invoked immediately with no arguments;
        // both the plain factsState and the highlighted factsStateValue are passed to it.
        PersonaFactsViewContent(
            factsStateValue,
            viewModel.suggestedNames,
            onFocus,
            factsState,
            viewModel::onFactsChanged
        )()
    }
}
