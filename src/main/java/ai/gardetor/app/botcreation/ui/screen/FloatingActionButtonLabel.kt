package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.buttonText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * Label content of the bot creation floating action button
 */
class FloatingActionButtonLabel(private val labelResId: Int) {
    /**
     * Shows the label text in white inside the button row
     */
    @Composable
    operator fun RowScope.invoke() {
        // Being a RowScope extension, this can only be called inside a Row, such as the button's
        // content slot. The color is fixed to white rather than taken from the theme, so the
        // button background must contrast with white.
        Text(
            text = stringResource(id = labelResId),
            color = Color.White,
            style = ExtendedTheme.typography.buttonText
        )
    }
}
