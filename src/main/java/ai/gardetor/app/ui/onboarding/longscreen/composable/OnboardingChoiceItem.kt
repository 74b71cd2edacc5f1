/*
 * Renders a rounded, themed tappable card with centered text for onboarding choices, in two forms:
 * a toggle whose checked state adds a 2 dp border, and a plain clickable card with an adjustable
 * minimum height. Both hand text layout to a private helper that centers the text in a box of at
 * least that height. The previews show the toggle checked under the dark theme and unchecked under
 * the default theme.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.borderColor
import ai.gardetor.app.base.containerColor
import ai.gardetor.app.base.reasonStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The caller owns the checked state: Surface reports the requested value through onCheckedChange,
 * and the border changes only after the caller recomposes with the new checked.
 */
@Composable
fun OnboardingChoiceItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String,
) {
    Surface(
        checked = checked,
        onCheckedChange = onCheckedChange,
        shape = RoundedCornerShape(24.dp),
        color = ExtendedTheme.colors.containerColor,
        border = if (checked) BorderStroke(2.dp, ExtendedTheme.colors.borderColor) else null,
    ) {
        OnboardingReasonItemText(text = text)
    }
}

/**
 * Has no selection state or border, and passes minHeight on to the helper.
 */
@Composable
fun OnboardingChoiceItem(
    onClick: () -> Unit,
    text: String,
    minHeight: Dp = 80.dp,
) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(24.dp),
        color = ExtendedTheme.colors.containerColor,
    ) {
        OnboardingReasonItemText(text = text, minHeight = minHeight)
    }
}

@Composable
private fun OnboardingReasonItemText(
    text: String,
    minHeight: Dp = 80.dp,
) {
    // heightIn sets only a floor, so long text still makes the card taller than minHeight.
    Box(
        modifier = Modifier.heightIn(min = minHeight),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.primary,
            style = ExtendedTheme.typography.reasonStyle,
        )
    }
}

@Preview
@Composable
fun OnboardingChoiceItemDarksPreview() {
    AppTheme(
        darkTheme = true,
        content = {
            OnboardingChoiceItem(
                checked = true,
                onCheckedChange = {},
                text = "I want to pick up a new skill",
            )
        }
    )
}

@Preview
@Composable
fun OnboardingChoiceItemLightPreview() {
    AppTheme(
        content = {
            OnboardingChoiceItem(
                checked = false,
                onCheckedChange = {},
                text = "I want to pick up a new skill",
            )
        }
    )
}
