/*
 * Renders the date-of-birth onboarding step. It shows a stepper with back navigation, a title, a
 * wheel date picker and a continue button on the onboarding background. The picker reports each
 * snapped date upward, where it is held as state. That state is handed to the continue callback on
 * click. Both the held date and the picker's starting date are capped at eighteen years before the
 * current day.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.border
import ai.gardetor.app.base.datePicker
import ai.gardetor.app.base.title
import ai.gardetor.app.base.composable.Button
import ai.gardetor.app.base.composable.Stepper
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingBackground
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpSize

import com.commandiron.wheel_picker_compose.WheelDatePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults

import java.time.LocalDate

@Composable
fun OnboardingBirthContent(
    initialDate: LocalDate,
    onContinueClick: (LocalDate) -> Unit,
    onBackClick: () -> Unit,
) {
    // Keyed on initialDate, so a new initial date resets the selection. With the cap, an
    // initialDate of today starts at today minus 18 years, while one 30 years back is kept as is.
    var birthDate by remember(initialDate) { mutableStateOf(minOf(initialDate, LocalDate.now().minusYears(18))) }

    OnboardingBackground {
        Stepper(
            progress = OnboardingLongStep.DATE_OF_BIRTH.progressFraction,
            onBack = onBackClick,
        )
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            text = stringResource(R.string.onboarding_long_date_title),
            style = ExtendedTheme.typography.title,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // Together with the weighted spacer below, this splits the leftover height equally, so the
        // picker sits centred between the title and the button.
        Spacer(modifier = Modifier.weight(1f))
        // The picker only uses initialDate as its starting point; later selections flow back
        // through onDateChange into birthDate.
        OnboardingDatePicker(date = initialDate, onDateChange = { birthDate = it })
        Spacer(modifier = Modifier.weight(1f))
        // Sends whatever date was last snapped, or initialDate capped at the 18-year limit if the
        // wheel was never moved.
        Button(
            modifier = Modifier.padding(horizontal = 24.dp),
            onClick = { onContinueClick(birthDate) },
            text = stringResource(R.string.btn_label_continue),
        )
    }
}

/**
 * Wraps the wheel picker so it fills the padded width, clamps its starting date to the cap and
 * bounds the selectable years.
 */
@Composable
private fun OnboardingDatePicker(
    date: LocalDate,
    onDateChange: (LocalDate) -> Unit,
) {
    // BoxWithConstraints supplies maxWidth, which is used below as the picker's width after the
    // horizontal padding.
    BoxWithConstraints(modifier = Modifier.padding(horizontal = 24.dp)) {
        // Latest selectable birth date: 18 years before today
        val maxDate = LocalDate.now().minusYears(18)
        val maxYear = maxDate.year
        // yearsRange spans 101 years, from maxYear minus 100 through maxYear inclusive.
        WheelDatePicker(
            startDate = minOf(date, maxDate),
            maxDate = maxDate,
            yearsRange = IntRange(maxYear - 100, maxYear),
            size = DpSize(maxWidth, 270.dp),
            rowCount = 5,
            textStyle = ExtendedTheme.typography.datePicker,
            selectorProperties = WheelPickerDefaults.selectorProperties(
                shape = RoundedCornerShape(36.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
                border = BorderStroke(1.dp, ExtendedTheme.colors.border),
            ),
            onSnappedDate = onDateChange,
            textColor = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}

/**
 * Passes today as initialDate, so the picker opens at the 18-year cap.
 */
@Preview
@Composable
fun OnboardingLongBirthContentLightPreview() {
    AppTheme {
        OnboardingBirthContent(
            initialDate = LocalDate.now(),
            onContinueClick = {},
            onBackClick = {},
        )
    }
}

/**
 * Same content as the light preview, differing only in the flag passed to AppTheme.
 */
@Preview
@Composable
fun OnboardingLongBirthContentDarkPreview() {
    AppTheme(true) {
        OnboardingBirthContent(
            initialDate = LocalDate.now(),
            onContinueClick = {},
            onBackClick = {},
        )
    }
}
