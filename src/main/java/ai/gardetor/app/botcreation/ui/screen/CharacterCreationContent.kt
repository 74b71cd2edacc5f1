/*
 * Wraps the creation screen body so that a PaddingValues argument becomes a padding modifier. That
 * modifier, the view model and the view state are then passed on to BotCreationScreenContent.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CharacterCreationContent(
    private val viewModel: BotCreationViewModel,
    private val viewState: BotCreationViewState,
) {

    @Composable
    operator fun invoke(contentPaddings: PaddingValues) {
        BotCreationScreenContent(Modifier.padding(contentPaddings), viewModel, viewState)
    }
}
