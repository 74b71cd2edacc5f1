package ai.gardetor.app.base.composable

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The four colours of a Stepper: the back button's background and icon, and the progress bar's
 * indicator and track. Built by getStepperColors.
 */
@Immutable
data class StepperColors(
    val styleBackgroundColor: Color,
    val styleIconColor: Color,
    val styleProgressColor: Color,
    val styleTrackColor: Color
)
