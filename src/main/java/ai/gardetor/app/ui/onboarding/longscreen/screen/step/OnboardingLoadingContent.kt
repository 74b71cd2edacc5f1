/*
 * Shows an onboarding loading screen that runs an eight-second progress animation and then calls
 * onProgressEnd. OnboardingLoadingContent places a stepper and LoadingColumn on the accent
 * background. LoadingColumn reads the animated fraction from rememberLoadingProgressAnimation and
 * maps it to one of three LoadingStep values. That step picks the title, review text, reviewer
 * name and avatar. LoadingIndicator smooths the fraction again and shows it as a percentage and a
 * ring. The only shared state is the remembered Animatable, whose changing value recomposes the
 * column on each frame.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.accent
import ai.gardetor.app.base.body
import ai.gardetor.app.base.caption
import ai.gardetor.app.base.display
import ai.gardetor.app.base.heading
import ai.gardetor.app.base.secondaryText
import ai.gardetor.app.base.surface
import ai.gardetor.app.base.composable.AccentStepper
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingAccentBackground
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun OnboardingLoadingContent(onProgressEnd: () -> Unit, onBackClick: () -> Unit) {
    OnboardingAccentBackground(0.dp) {
        // The stepper's fraction comes from the LOADING step's progressFraction, not from the
        // loading animation below, so it does not advance while the ring fills.
        AccentStepper(
            OnboardingLongStep.LOADING.progressFraction,
            onBackClick,
        )

        LoadingColumn(onProgressEnd)
    }
}

@Composable
private fun LoadingColumn(onProgressEnd: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(56.dp))

        // Reading the Animatable's value here recomposes LoadingColumn on every animation frame,
        // so the step and its texts switch as the fraction crosses the thresholds. For example, at
        // 3 s the fraction is 3000/8000 = 0.375, which gives STEP_2.
        val progress = rememberLoadingProgressAnimation(onProgressEnd)
        val step = progress.loadingStepFor()
        LoadingIndicator(progress)

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(step.titleRes),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.heading,
        )

        Spacer(Modifier.height(60.dp))

        Review(
            painterResource(step.avatarRes),
            stringResource(step.reviewRes),
            stringResource(step.personRes),
        )
    }
}


/**
 * Each of these four mappings is an exhaustive when over LoadingStep, so adding a constant breaks
 * compilation until every mapping gets a branch for it.
 */
private val LoadingStep.titleRes: Int
    get() = when (this) {
        LoadingStep.STEP_1 -> R.string.onboarding_long_loading_title_1
        LoadingStep.STEP_2 -> R.string.onboarding_long_loading_title_2
        LoadingStep.STEP_3 -> R.string.onboarding_long_loading_title_3
    }

private val LoadingStep.reviewRes: Int
    get() = when (this) {
        LoadingStep.STEP_1 -> R.string.onboarding_long_loading_review_1
        LoadingStep.STEP_2 -> R.string.onboarding_long_loading_review_2
        LoadingStep.STEP_3 -> R.string.onboarding_long_loading_review_3
    }

private val LoadingStep.personRes: Int
    get() = when (this) {
        LoadingStep.STEP_1 -> R.string.onboarding_long_loading_review_person_1
        LoadingStep.STEP_2 -> R.string.onboarding_long_loading_review_person_2
        LoadingStep.STEP_3 -> R.string.onboarding_long_loading_review_person_3
    }

private val LoadingStep.avatarRes: Int
    get() = when (this) {
        LoadingStep.STEP_1 -> R.drawable.review_person_1
        LoadingStep.STEP_2 -> R.drawable.review_person_2
        LoadingStep.STEP_3 -> R.drawable.review_person_3
    }

// Splits the progress range into three steps of roughly equal size.
private fun Float.loadingStepFor(): LoadingStep = when {
    // Exactly 0.33 fails this branch and falls to STEP_2. With the linear 8000 ms tween, STEP_1
    // shows for about 2640 ms, STEP_2 for 2640 ms and STEP_3 for the remaining 2720 ms.
    this < 0.33f -> LoadingStep.STEP_1
    this < 0.66f -> LoadingStep.STEP_2
    else -> LoadingStep.STEP_3
}

@Composable
private fun rememberLoadingProgressAnimation(onFinished: () -> Unit): Float {
    // remember keeps one Animatable across recompositions, so the per-frame recomposition this
    // value causes does not reset the progress to 0.
    val animatableProgress = remember { Animatable(0f) }
    // Keying on Unit starts the coroutine once, when the composable enters composition. If it
    // leaves composition before the tween ends, the coroutine is cancelled and onFinished is not
    // called.
    LaunchedEffect(Unit) {
        animatableProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 8000, easing = LinearEasing),
        )

        // Runs only after animateTo returns with the value at 1f. Because the effect is never
        // relaunched, this is the callback captured on first composition, even if a later
        // recomposition passes a different one.
        onFinished()
    }

    return animatableProgress.value
}

@Composable
private fun LoadingIndicator(progress: Float) {
    // The default spring chases a value that is already animated, so the ring and percentage trail
    // slightly behind the fraction that selects the step.
    val animateProgress by animateFloatAsState(
        targetValue = progress,
        label = "LoadingIndicator.progressAnimation",
    )

    Box(contentAlignment = Alignment.Center) {
        Text(
            text = "${(animateProgress * 100).toInt()}%",
            color = Color.White,
            style = ExtendedTheme.typography.display,
        )

        // Declared after the Text, so the Box draws it on top of the label. The 196 dp size leaves
        // the centred percentage inside the ring.
        CircularProgressIndicator(
            progress = animateProgress,
            modifier = Modifier.size(196.dp),
            color = ExtendedTheme.colors.accent,
            strokeWidth = 15.dp,
            trackColor = MaterialTheme.colorScheme.secondaryContainer.copy(0.3f),
            strokeCap = StrokeCap.Round,
        )
    }
}

@Composable
private fun Review(avatar: Painter, text: String, person: String) {
    Surface(
        modifier = Modifier.padding(horizontal = 24.dp),
        shape = RoundedCornerShape(24.dp),
        color = ExtendedTheme.colors.surface,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = avatar,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
            )

            Spacer(Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Five accent stars are drawn for every review, whatever the step.
                repeat(5) {
                    Icon(
                        painter = painterResource(R.drawable.ic_star),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ExtendedTheme.colors.accent,
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = text,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = ExtendedTheme.typography.body,
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = person,
                color = ExtendedTheme.colors.secondaryText,
                style = ExtendedTheme.typography.caption,
            )
        }
    }
}

/**
 * These are the three phases of the loading screen, chosen only by the loadingStepFor thresholds.
 * Their declared order matches the order in which they appear as progress rises.
 */
private enum class LoadingStep {
    STEP_1, STEP_2, STEP_3,
}

/**
 * Both previews pass empty callbacks, so finishing the animation or tapping back does nothing in
 * preview.
 */
@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun OnboardingLoadingContentLightPreview() {
    AppTheme {
        OnboardingLoadingContent(onProgressEnd = {}, onBackClick = {})
    }
}

@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun OnboardingLoadingContentDarkPreview() {
    // Same content as the light preview, rendered with AppTheme's dark variant.
    AppTheme(darkTheme = true) {
        OnboardingLoadingContent(onProgressEnd = {}, onBackClick = {})
    }
}
