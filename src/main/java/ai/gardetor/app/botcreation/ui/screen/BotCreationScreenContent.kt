/*
 * Renders the bot creation screen as one vertically scrolling column: an avatar header, then the
 * tab for the current stage. A full-size loading box with a spinner is emitted after the column
 * while the view state reports loading. The view state decides which tab is shown. User actions
 * are passed straight to the view model. The summary tab shares the column's scroll state. A
 * launched effect starts the view model's initialisation once per view model instance.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import ai.gardetor.app.botcreation.ui.screen.model.StageItem
import ai.gardetor.app.botcreation.ui.screen.tab.CharacterNameTab
import ai.gardetor.app.botcreation.ui.screen.tab.EmotionSelectionTab
import ai.gardetor.app.botcreation.ui.screen.tab.PersonaFactsTab
import ai.gardetor.app.botcreation.ui.screen.tab.SummaryTab
import ai.gardetor.app.botcreation.ui.screen.tab.VoiceSelectionTab
import ai.gardetor.app.botcreation.ui.view.AvatarView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun BotCreationScreenContent(
    modifier: Modifier = Modifier,
    viewModel: BotCreationViewModel,
    viewState: BotCreationViewState
) {
    // Initialisation runs once per view model instance; the saved marker keeps it from rerunning
    // when the composition is recreated while the same view model survives.
    var initialisedFor by rememberSaveable { mutableStateOf<Int?>(null) }
    LaunchedEffect(viewModel) {
        // The marker stores the view model's identity hash, so it compares instances rather than
        // equal values.
        val id = System.identityHashCode(viewModel)
        if (initialisedFor != id) {
            initialisedFor = id
            viewModel.initViewModel()
        }
    }
    val state = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar header stays above every stage tab and reports edit taps to the view model.
        AvatarView(
            avatarState = viewState.avatarState,
            onEditClick = { viewModel.onAvatarSelectionRequested() }
        )

        // Any other stage value falls to the else branch and shows only the avatar.
        when (viewState.showItem) {
            StageItem.NAME -> CharacterNameTab(
                viewState = viewState,
                viewModel = viewModel
            )
            // Only the summary tab receives the column's scroll state, so it can read or move the
            // outer scroll position.
            StageItem.SUMMARY -> SummaryTab(
                verticalScroll = state,
                viewState = viewState,
                viewModel = viewModel
            )
            StageItem.FACTS -> PersonaFactsTab(
                viewState = viewState,
                viewModel = viewModel
            )
            StageItem.VOICE -> VoiceSelectionTab(
                viewState = viewState,
                viewModel = viewModel
            )
            StageItem.EMOTION -> EmotionSelectionTab(
                viewState = viewState,
                viewModel = viewModel
            )
            else -> Unit
        }
    }

    // The loading box has a filled background and a centred spinner, and it is emitted after the
    // column, so it is drawn later than the screen content.
    if (viewState.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}
