/*
 * Holds one shared composable lambda that draws the localized done label in white, using the
 * theme's button typography.
 */
package ai.gardetor.app.botcreation.ui.emotion

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.button
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/** Label of the done button in the emotion selection bottom sheet. */
internal object DoneButtonTextLambda {
    /**
     * Built once when the object initializes, so every caller gets the same lambda instance; its
     * RowScope receiver fits Row-based content slots.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            color = Color.White,
            style = ExtendedTheme.typography.button,
            text = stringResource(R.string.action_done),
        )
    }
}
