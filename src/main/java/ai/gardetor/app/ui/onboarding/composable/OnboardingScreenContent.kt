/*
 * Draws the onboarding screen as a background picture centered in the screen, with a gradient
 * overlay blending it into the theme background and a top column holding the brand logo and a
 * centered title. The picture writes its measured size into remembered state, and the gradient
 * bounds are computed from that height. The gradient therefore only fits the picture after layout
 * has run and the state change recomposes the screen. Two previews render the screen under the app
 * theme.
 */
package ai.gardetor.app.ui.onboarding.composable

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun OnboardingScreenContent(
    modifier: Modifier = Modifier,
) {
    // Starts at zero, so the gradient bounds only match the picture after the image has been
    // measured. For a picture 1000 px tall, the gradient runs from y=150 to y=850: solid
    // background at and above 150, transparent at 500 and solid again from 850 down, since the
    // default clamp tiling extends the end colors.
    var imageSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            // Fades the background image into the theme background at its top and bottom
            val gradientBrush = Brush.verticalGradient(
                colors = listOf(
                    MaterialTheme.colorScheme.background,
                    Color.Transparent,
                    MaterialTheme.colorScheme.background
                ),
                startY = imageSize.height * 0.15f,
                endY = imageSize.height * 0.85f
            )

            // FillWidth keeps the aspect ratio, so the height depends on the available width. Each
            // new position or size is written back to imageSize, which recomposes and rebuilds the
            // brush.
            Image(
                painter = painterResource(R.drawable.bg_onboarding),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        imageSize = coordinates.size
                    },
                contentScale = ContentScale.FillWidth
            )

            // matchParentSize takes the size of the inner Box, which the Image alone determines,
            // so the overlay covers exactly the picture without changing measurement.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(brush = gradientBrush)
            )
        }

        // Declared after the picture Box, so it draws on top of it, and it is placed at the
        // top-start of the outer Box.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(R.drawable.logo_text_brand),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.onboirding_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                textAlign = TextAlign.Center,
                style = ExtendedTheme.typography.titleLarge
            )
        }
    }
}

@Preview
@Composable
private fun OnboardingScreenContentDarkPreview() {
    // Forces the dark scheme so the gradient's background color can be checked against the picture
    // in dark mode.
    AppTheme(darkTheme = true) {
        OnboardingScreenContent()
    }
}

@Preview
@Composable
private fun OnboardingScreenContentLightPreview() {
    AppTheme {
        OnboardingScreenContent()
    }
}
