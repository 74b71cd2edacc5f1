/*
 * Shows the emotion picker at a fixed 650 dp height, feeding it viewState.botEmotion and passing
 * each new choice to viewModel.onEmotionChanged.
 */
package ai.gardetor.app.botcreation.ui.screen.tab

import ai.gardetor.app.botcreation.ui.emotion.EmotionSelectionView
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EmotionSelectionTab(
    viewState: BotCreationViewState,
    viewModel: BotCreationViewModel,
) {
    // The fixed height gives the picker an explicit size instead of one measured from its content.
    EmotionSelectionView(
        modifier = Modifier
            .height(650.dp),
        emotion = viewState.botEmotion,
        onEmotionChange = { viewModel.onEmotionChanged(it) },
    )
}
