/*
 * Content for a row-scoped button: the white "done" label in the button label style.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.buttonLabel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * This is a stored lambda rather than a function, so callers can pass it directly as a button
 * content slot.
 */
val VoiceSelectionDoneLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.action_done),
        color = Color.White,
        style = ExtendedTheme.typography.buttonLabel
    )
}
