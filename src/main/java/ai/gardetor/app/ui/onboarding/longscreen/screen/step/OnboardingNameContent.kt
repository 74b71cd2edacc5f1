/*
 * Renders the name step of onboarding: a progress stepper with a skip action, a title, a centred
 * single-line name field and a continue button. The typed name is held in local Compose state
 * seeded from initialName. Input is filtered in the field's change callback, and the confirmed
 * value is trimmed before it is handed to onConfirmClick. Two previews show the step with an empty
 * name in the light and dark themes.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.bodyStyle
import ai.gardetor.app.base.cursorColor
import ai.gardetor.app.base.labelStyle
import ai.gardetor.app.base.composable.Button
import ai.gardetor.app.base.composable.Stepper
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingBackground
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun OnboardingNameContent(
    initialName: String,
    onConfirmClick: (String) -> Unit,
    onSkipClick: () -> Unit,
) {
    OnboardingBackground {
        // Progress comes from the NAME step's fraction, and the skip action is forwarded to the
        // caller unchanged.
        Stepper(progress = OnboardingLongStep.NAME.progressFraction, onSkip = onSkipClick)
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            stringResource(R.string.onboarding_long_name_title),
            color = MaterialTheme.colorScheme.onBackground,
            style = ExtendedTheme.typography.labelStyle
        )

        Spacer(modifier = Modifier.height(56.dp))
        // Keyed on initialName, so a new initial value replaces whatever the user has typed;
        // otherwise the typed text survives recomposition.
        var text by remember(initialName) { mutableStateOf(initialName) }
        // Names longer than 32 characters are not accepted
        NameTextField(text = text) {
            // An oversized edit is dropped whole rather than cut short: pasting 5 characters into
            // a 30-character name gives 35, so the text stays at 30.
            if (it.length <= 32) {
                text = it
            }
        }

        // Takes up the leftover space so the continue button sits at the end of the layout.
        Spacer(modifier = Modifier.weight(1f))
        // "  Ann " is sent as "Ann"; an all-space name keeps the button disabled because
        // isNotBlank is false.
        Button(
            onClick = { onConfirmClick(text.trim()) },
            text = stringResource(R.string.btn_label_continue),
            modifier = Modifier.padding(horizontal = 24.dp),
            enabled = text.isNotBlank(),
        )

    }
}

@Preview
@Composable
fun OnboardingNameContentLightPreview() = AppTheme {
    OnboardingNameContent("", {}, {})
}

@Preview(showSystemUi = true)
@Composable
fun OnboardingNameContentDarkPreview() = AppTheme(darkTheme = true) {
    OnboardingNameContent("", {}, {})
}

/**
 * Holds no state of its own; the caller decides whether each change is kept.
 */
@Composable
private fun NameTextField(text: String, onValueChange: (String) -> Unit) {
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier.padding(horizontal = 24.dp),
        textStyle = ExtendedTheme.typography.bodyStyle.copy(
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
        ),
        singleLine = true,
        cursorBrush = SolidColor(ExtendedTheme.colors.cursorColor),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The hint is drawn in the same Box after the inner field, so it overlays the
                // empty field.
                innerTextField()
                // Hint shown while the field is empty
                if (text.isEmpty()) {
                    Text(
                        stringResource(id = R.string.onboarding_long_name_hint),
                        color = MaterialTheme.colorScheme.tertiary,
                        textAlign = TextAlign.Center,
                        style = ExtendedTheme.typography.bodyStyle
                    )
                }
            }
        },
    )
}
