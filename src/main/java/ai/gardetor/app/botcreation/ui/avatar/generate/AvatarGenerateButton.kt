/*
 * Draws the generate action as a full-width, pill-shaped button. It appears only while generation
 * is still in its initial state. Clicks go through a remembered wrapper. The button stays disabled
 * until some text is entered.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.buttonBackground
import ai.gardetor.app.botcreation.ui.DataState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AvatarGenerateButton(
    state: DataState<String>,
    text: String,
    onClick: () -> Unit
) {
    // Any state other than Initial renders nothing, so the button leaves the layout rather than
    // turning disabled.
    if (state is DataState.Initial<*>) {
        // The click wrapper is rebuilt only when onClick changes. Empty text disables the button
        // and shows the background at 0.09 alpha.
        Button(
            onClick = remember(onClick) { GenerateButtonClickWrapper(onClick) },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(64.dp),
            enabled = text.isNotEmpty(),
            shape = RoundedCornerShape(32.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ExtendedTheme.colors.buttonBackground,
                disabledContainerColor = ExtendedTheme.colors.buttonBackground.copy(alpha = 0.09f)
            ),
            content = buttonLabel
        )
    }
}
