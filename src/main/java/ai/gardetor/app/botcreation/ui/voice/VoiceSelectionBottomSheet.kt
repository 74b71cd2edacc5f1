package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.actionLabel
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * A bottom sheet that allows the user to select a voice for the bot.
 *
 * @param onDismiss The callback that is called when the user dismisses the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoiceSelectionBottomSheet(
    onDismiss: () -> Unit,
    viewModel: BotCreationViewModel,
    voice: SelectedVoice? = null,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop; this same state is hidden before each dismissal and also gates the back
    // handler below.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspending animation, so each close path launches it in this composition-bound
    // scope instead of calling it directly from a click or dismiss lambda.
    val scope = rememberCoroutineScope()
    // Holds the in-sheet choice, seeded from the voice argument; remember keeps it across
    // recompositions, so a later change to that argument does not reset it. The same state object
    // is handed to both the list content and the floating button.
    val selectedVoiceState = remember { mutableStateOf(voice) }

    // Back is intercepted only while the sheet is visible; once it is hidden, back presses fall
    // through to whatever handler sits below.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
            // Runs only after hide() returns, so the caller removes the sheet after its slide-out
            // animation has finished rather than cutting it off.
            onDismiss()
        }
    }

    // Only the top corners are rounded, since the sheet rises from the bottom edge of the screen.
    val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    // onDismissRequest covers a tap on the scrim or a swipe down, and it closes the sheet the same
    // way as the back handler.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        shape = shape,
    ) {
        // The Scaffold stacks the header, the centred floating button and the voice list, passing
        // its insets to the list as paddingValues.
        Scaffold(
            topBar = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.action_cancel),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clickable {
                                scope.launch {
                                    // Unlike the other two close paths, Cancel checks visibility
                                    // inside the coroutine, so a tap while the sheet is already
                                    // hidden does not call onDismiss again.
                                    if (sheetState.isVisible) {
                                        sheetState.hide()
                                        onDismiss()
                                    }
                                }
                            },
                        color = MaterialTheme.colorScheme.primary,
                        style = ExtendedTheme.typography.actionLabel,
                    )

                    // The title is aligned to the centre of the same full-width Box, so it shares
                    // one row with Cancel, which sits at the top start.
                    Text(
                        text = stringResource(id = R.string.bot_creation_title_voice_selection),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = ExtendedTheme.typography.title,
                    )
                }
            },
            floatingActionButton = {
                SheetButtonContent(
                    selectedVoiceState,
                    scope,
                    viewModel,
                    sheetState,
                    onDismiss
                ).composeButton()
            },
            floatingActionButtonPosition = FabPosition.Center,
            content = { paddingValues ->
                VoiceSelectionContent(selectedVoiceState, voice).composeContent(paddingValues)
            }
        )
    }
}
