package ai.gardetor.app.base.composable

import ai.gardetor.app.base.getAccentColor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The full-width, pill-shaped action button of the onboarding and survey screens. It fills with
 * the accent color unless another color is given.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = getAccentColor(),
    contentColor: Color = Color.White
) {
    // The 32.dp corner radius is half the 64.dp height, which makes the ends round. Change the two
    // together.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp),
        enabled = enabled,
        shape = RoundedCornerShape(32.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color, contentColor = contentColor)
    ) {
        Text(text = text)
    }
}

/**
 * For screens whose background is the accent: a white button with accent text.
 */
@Composable
fun AccentButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // This swaps Button's defaults: the accent moves from the fill to the text, and white moves to
    // the fill.
    Button(
        onClick = onClick,
        text = text,
        modifier = modifier,
        color = Color.White,
        contentColor = getAccentColor()
    )
}
