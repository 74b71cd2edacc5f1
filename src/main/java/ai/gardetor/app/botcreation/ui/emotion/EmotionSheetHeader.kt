/*
 * Builds the header row of the emotion sheet, with a Cancel label pinned top-left and the sheet
 * title centred in the same full-width Box. Tapping Cancel runs DismissAction, which is built from
 * the scope, sheet state and onDismiss callback this class holds.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.actionLabel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class EmotionSheetHeader(
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Cancel uses the theme's primary color and the extended actionLabel typography, and
            // its 16dp start padding matches the Done button's side margins.
            Text(
                text = stringResource(R.string.action_cancel),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clickable(onClick = DismissAction(scope, state, onDismiss)),
                color = MaterialTheme.colorScheme.primary,
                style = ExtendedTheme.typography.actionLabel
            )

            // Modifier.align(Alignment.Center) overrides the Box's TopStart alignment for this
            // child only, so the title is centred across the full width.
            Text(
                text = stringResource(R.string.bot_creation_title_emotion_selection),
                modifier = Modifier.align(Alignment.Center),
                style = ExtendedTheme.typography.title
            )
        }
    }
}
