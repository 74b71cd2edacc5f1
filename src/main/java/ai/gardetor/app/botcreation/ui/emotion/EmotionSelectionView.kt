/*
 * Embeds EmotionSelectionLayout in Compose. The factory builds the layout once and registers the
 * change listener. The update block runs on each recomposition and passes the current emotion, or
 * null for none, to setSelectedItem.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun EmotionSelectionView(
    modifier: Modifier = Modifier,
    emotion: BotEmotion?,
    onEmotionChange: (BotEmotion) -> Unit = {},
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val layout = EmotionSelectionLayout(context)
            layout.setOnEmotionChangeListener(onEmotionChange)
            layout
        },
        update = { view ->
            view.setSelectedItem(emotion)
        }
    )
}
