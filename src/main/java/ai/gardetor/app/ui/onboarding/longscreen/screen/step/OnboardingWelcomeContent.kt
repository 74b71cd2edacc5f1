/*
 * Renders the welcome step of the long onboarding as an empty Scaffold whose only content is a
 * centered action button that calls the caller's onGetStartedClick. The two previews draw the same
 * content under the dark and the default AppTheme.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.composable.Button
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
private fun FloatingActionButton(onClick: () -> Unit) {
    // Side and bottom padding go on the button itself, so it keeps a 24dp margin from each screen
    // edge inside the centered floating action button slot.
    Button(
        onClick = onClick,
        text = stringResource(R.string.onboarding_long_action_title),
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
    )
}

@Composable
fun OnboardingWelcomeContent(
    onGetStartedClick: () -> Unit,
) {
    // imePadding insets the Scaffold by the open keyboard's height, so the bottom button is lifted
    // above the keyboard.
    Scaffold(
        modifier = Modifier
            .imePadding(),
        floatingActionButton = { FloatingActionButton(onClick = onGetStartedClick) },
        floatingActionButtonPosition = FabPosition.Center,
    ) { }
}

@Preview
@Composable
fun OnboardingWelcomeContentDarkPreview() {
    AppTheme(darkTheme = true) {
        OnboardingWelcomeContent(
            onGetStartedClick = {},
        )
    }
}

@Preview
@Composable
fun OnboardingWelcomeContentLightPreview() {
    AppTheme {
        OnboardingWelcomeContent(
            onGetStartedClick = {},
        )
    }
}
