package ai.gardetor.app.botcreation.ui.screen.tab

import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import ai.gardetor.app.botcreation.ui.view.PersonaFactsView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fills the facts editor from viewState and sends each edit to onFactsChanged on the view model.
 */
@Composable
internal fun PersonaFactsTab(
    viewState: BotCreationViewState,
    viewModel: BotCreationViewModel,
) {
    val coroutineScope = rememberCoroutineScope()
    val modifier = Modifier
        .padding(start = 24.dp, end = 24.dp, top = 12.dp, bottom = 96.dp)

    // factsList is read once per composition, so the lambda below returns this snapshot and
    // changes only when the tab recomposes with a new viewState.
    val selectedFacts = viewState.factsList

    PersonaFactsView(
        modifier = modifier,
        viewState.facts,
        viewModel.suggestedNames,
        onValueChange = viewModel::onFactsChanged,
        onFocus = {
            coroutineScope.launch {
                delay(200)
            }
        },
        selectedFacts = { selectedFacts }
    )
}
