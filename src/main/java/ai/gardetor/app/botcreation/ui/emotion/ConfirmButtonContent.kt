/*
 * Draws the full-width Done button at the foot of the emotion sheet and wires its click to
 * ConfirmClickAction, passing along the same selection state, coroutine scope, sheet state and
 * callbacks it was built with. The selection in selected is only read on the click path, which
 * reports it, hides the sheet and then calls onDone.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.accent
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are not used for drawing; they are only handed to ConfirmClickAction on
 * each composition.
 */
class ConfirmButtonContent(
    private val selected: MutableState<BotEmotion?>,
    private val scope: CoroutineScope,
    private val onEmotionSelected: (BotEmotion) -> Unit,
    private val sheetState: SheetState,
    private val onDone: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
            .fillMaxWidth()
            .height(64.dp)
        val shape = RoundedCornerShape(32.dp)
        // The container color is the extended theme accent, and the disabled variant is the same
        // accent at 9% opacity.
        val colors = ButtonDefaults.buttonColors(
            containerColor = ExtendedTheme.colors.accent,
            disabledContainerColor = ExtendedTheme.colors.accent.copy(alpha = 0.09f)
        )
        Button(
            onClick = ConfirmClickAction(selected, scope, onEmotionSelected, sheetState, onDone),
            modifier = modifier,
            shape = shape,
            colors = colors,
            content = { Text(text = stringResource(R.string.action_done)) }
        )
    }
}
