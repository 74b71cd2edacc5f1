/*
 * Shows an energy reward message: a lightning headline, a title with the energy amount filled in,
 * and a full-width button. The composable keeps no state of its own and only passes button taps to
 * the caller's onClick. The two previews render it inside AppTheme, one dark and one light.
 */
package ai.gardetor.app.ui.energy

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.body
import ai.gardetor.app.base.headline
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Suppress("MagicNumber")
fun DialogView(energyAmount: Int = 0, action: String? = null, onClick: () -> Unit = {}) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "⚡⚡⚡",
            modifier = Modifier.padding(top = 24.dp),
            style = ExtendedTheme.typography.headline
        )
        // The energy amount is passed as a format argument to the string resource, so 10 is placed
        // into the title text.
        Text(
            text = stringResource(id = R.string.gather_energy_dialog_title, energyAmount),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = ExtendedTheme.typography.body
        )
        // Container colors come from ExtendedTheme rather than MaterialTheme, so the button uses
        // the app's action color in both themes.
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ExtendedTheme.colors.action,
                disabledContainerColor = ExtendedTheme.colors.action.copy(alpha = 0.09f)
            )
        ) {
            // A null action falls back to Android's built-in OK string. The label stays white
            // whatever the theme.
            Text(
                text = action ?: stringResource(id = android.R.string.ok),
                color = Color.White,
                style = ExtendedTheme.typography.headline
            )
        }
    }
}

@Preview
@Composable
private fun DialogViewDarkPreview() {
    // Uses amount 10 and no action, so the OK fallback label shows; the true argument is the only
    // difference from the light preview.
    AppTheme(true) {
        DialogView(10, null)
    }
}

@Preview
@Composable
private fun DialogViewLightPreview() {
    AppTheme {
        DialogView(10, null)
    }
}
