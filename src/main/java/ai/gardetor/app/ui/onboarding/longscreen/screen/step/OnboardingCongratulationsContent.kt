/*
 * Shows the onboarding congratulations step: a column with a progress stepper, an illustration,
 * centred white text and a continue button, with a Lottie animation stacked over it. The caller
 * supplies both callbacks; the back callback goes only to the stepper and the continue callback
 * only to the button. The private composables hold no state of their own, and the animation's
 * composition is the only remembered value.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.subtitle
import ai.gardetor.app.base.title
import ai.gardetor.app.base.composable.AccentButton
import ai.gardetor.app.base.composable.AccentStepper
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingAccentBox
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Entry point for this step. The column comes first and the animation second, so the animation
 * draws over the column rather than pushing it aside.
 */
@Composable
fun OnboardingCongratulationsContent(
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit
) {
    OnboardingAccentBox {
        ColumnContent(
            onContinueClick = onContinueClick,
            onBackClick = onBackClick
        )

        // Modifier.align takes an Alignment here, which only works inside a box scope, so
        // OnboardingAccentBox's content lambda must provide one. Centring a full-size child mostly
        // matters while its size differs from the box.
        CongratulationsAnimation(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun ColumnContent(
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fraction comes from this step's entry in OnboardingLongStep, so reordering the steps
        // changes the bar without touching this screen.
        AccentStepper(
            progress = OnboardingLongStep.CONGRATULATIONS.progressFraction,
            onBack = onBackClick
        )

        // The three Spacers have equal weight, so leftover height is split into three equal gaps.
        // For example, 300dp of spare height gives 100dp each above the image, above the text and
        // above the button.
        Spacer(modifier = Modifier.weight(1f))

        // Passing a null contentDescription marks the image as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(R.drawable.onboarding_congratulations),
            contentDescription = null,
            modifier = Modifier.size(256.dp)
        )

        Spacer(modifier = Modifier.weight(1f))

        TextColumn()

        Spacer(modifier = Modifier.weight(1f))

        AccentButton(
            text = stringResource(R.string.onboarding_long_congratulations_continue),
            onClick = onContinueClick,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
    }
}

@Composable
private fun TextColumn() {
    // The 36dp side padding is wider than the button's 24dp, so the wrapped text sits inside the
    // button's edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.onboarding_long_congratulations_title),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.title,
        )

        Text(
            text = stringResource(R.string.onboarding_long_congratulations_subtitle_1),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.subtitle,
        )

        Text(
            text = stringResource(R.string.onboarding_long_congratulations_subtitle_2),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.subtitle,
        )
    }
}

@Composable
private fun CongratulationsAnimation(
    modifier: Modifier = Modifier,
) {
    // The composition is loaded from the app's assets and is null until loading finishes.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(
            "onboarding_long_congratulations.lottie"
        )
    )

    // Nothing draws while the composition is null. FillHeight scales to the box height, so on wide
    // screens the sides may be left empty or, on narrow ones, cropped.
    LottieAnimation(
        composition = composition,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.FillHeight
    )
}

/**
 * Preview with no-op callbacks, so the back and continue actions do nothing here.
 */
@Preview
@Composable
private fun OnboardingCongratulationsContentPreview() {
    OnboardingCongratulationsContent(
        onContinueClick = { },
        onBackClick = { }
    )
}
