/*
 * Builds the persona facts editor tab: a padded box holds PersonaFactsView, which gets the current
 * facts text, the view model's suggested names as tags, and a shared text field state; each text
 * edit is handed to the view model's onFactsChanged.
 */
package ai.gardetor.app.botcreation.ui.screen.tab

import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import ai.gardetor.app.botcreation.ui.view.PersonaFactsView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PersonaFactsTab(
    viewState: BotCreationViewState,
    viewModel: BotCreationViewModel,
) {
    val coroutineScope = rememberCoroutineScope()
    val modifier = Modifier
        .padding(start = 24.dp, end = 24.dp, top = 12.dp, bottom = 96.dp)

    // Because remember has no key, this TextFieldValue is built from viewState.facts only on first
    // composition; later facts reach the view through the text parameter instead.
    val valueState = remember { mutableStateOf(TextFieldValue(viewState.facts)) }

    Box(modifier = modifier) {
        PersonaFactsView(
            valueState = valueState,
            text = viewState.facts,
            tags = viewModel.suggestedNames,
            onFocus = {
                coroutineScope.launch {
                    delay(200)
                }
            },
            onTextChange = viewModel::onFactsChanged,
        )
    }
}
