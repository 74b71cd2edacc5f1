/*
 * Hosts an Android view for choosing an emotion inside a scrollable Column and links it both ways
 * to the shared selected state. Choices from the view come back through EmotionChangeHandler, and
 * the current value is pushed into the view by the update step.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

class EmotionListContent(
    private val selected: MutableState<BotEmotion?>
) {
    @Composable
    fun emitContent(contentPaddings: PaddingValues) {
        val modifier = Modifier
            .padding(contentPaddings)
            .verticalScroll(rememberScrollState())
        Column(modifier = modifier) {
            val viewModifier = Modifier
                .padding(bottom = 96.dp)
                .fillMaxWidth()
            // Reading selected.value here subscribes this composition to it, so a new selection
            // recomposes and reruns update with the new value.
            val value = selected.value
            // remember keeps a single handler across recompositions, which matches the AndroidView
            // factory running only when the view is created.
            val onChange = remember { EmotionChangeHandler(selected) }
            AndroidView(
                factory = EmotionSelectionViewFactory(onChange),
                modifier = viewModifier,
                update = EmotionSelectionViewUpdate(value)
            )
        }
    }
}
