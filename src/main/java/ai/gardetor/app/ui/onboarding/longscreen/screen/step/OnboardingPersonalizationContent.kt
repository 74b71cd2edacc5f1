package ai.gardetor.app.ui.onboarding.longscreen.screen.step

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.accent
import ai.gardetor.app.base.body
import ai.gardetor.app.base.headline
import ai.gardetor.app.base.composable.AccentButton
import ai.gardetor.app.base.composable.AccentStepper
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.ui.onboarding.longscreen.composable.OnboardingAccentBackground
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.progressFraction
import ai.gardetor.app.utils.toTextRes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Preview variant of the personalization step.
 * Passes sample parameters - Pronoun.HE and a birth date 20 years ago - so the title renders
 * with an age. The callbacks are empty since the preview does not respond to taps.
 */
@Preview
@Composable
fun OnboardingLongPersonalizationContentPreview() {
    // Relative to today, so the preview always shows a 20 decade regardless of when it is
    // rendered.
    val birthDate = LocalDate.now().minusYears(20)
    OnboardingPersonalizationContent(
        pronoun = Pronoun.HE,
        dateOfBirth = birthDate,
        onContinueClick = {},
        onBackClick = {},
    )
}

/**
 * Personalization onboarding step content. Stateless.
 * Renders the accent background with the step progress row, the scrollable personalization
 * column (planet illustration, title and description) and the Continue button at the bottom.
 *
 * @param pronoun The pronoun shown in the title.
 * @param dateOfBirth Used to compute the age shown in the title.
 * @param onContinueClick Emitted on the Continue button tap.
 * @param onBackClick Emitted on the stepper back arrow.
 */
@Composable
fun OnboardingPersonalizationContent(
    pronoun: Pronoun,
    dateOfBirth: LocalDate,
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    OnboardingAccentBackground {
        // Progress comes from the step enum, so reordering steps updates this bar without touching
        // this screen.
        AccentStepper(
            progress = OnboardingLongStep.PERSONALIZATION.progressFraction,
            onBack = onBackClick,
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            PersonalizationColumn(
                pronoun = pronoun,
                dateOfBirth = dateOfBirth,
            )

            // Drawn after the column, so it sits on top of the scrolling content, aligned to the
            // bottom.
            AccentButton(
                onClick = onContinueClick,
                text = stringResource(R.string.btn_label_continue),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
private fun PersonalizationColumn(
    pronoun: Pronoun,
    dateOfBirth: LocalDate,
) {
    // The column scrolls and fills the whole box behind the button; the fixed bottom spacer keeps
    // the last text from ending under the button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(68.dp))

        Image(
            painter = painterResource(R.drawable.onboarding_planet),
            contentDescription = null,
            modifier = Modifier.size(256.dp),
        )

        // Paired with the weighted spacer below, this centres the title and description in the
        // space left under the illustration when the content is shorter than the screen.
        Spacer(modifier = Modifier.weight(1f))

        val title = titleString(pronoun = pronoun, dateOfBirth = dateOfBirth)
        Text(
            text = title,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.headline,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.onboarding_long_personalization_desc),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.body,
        )

        Spacer(modifier = Modifier.weight(1f))

        // Reserve room for the Continue button at the bottom.
        Spacer(modifier = Modifier.height(80.dp))
    }
}

// Full years since the date of birth, rounded down to the decade.
@Composable
private fun agePeriod(dateOfBirth: LocalDate): Long = ChronoUnit.YEARS.between(dateOfBirth, LocalDate.now()) / 10 * 10

/**
 * Builds the personalization title from the number string and the pronoun label, adding the
 * age decade when it is above 10.
 *
 * The first occurrence of the number string in the title is highlighted with the accent color.
 */
@Composable
private fun titleString(
    pronoun: Pronoun,
    dateOfBirth: LocalDate,
): AnnotatedString {
    val name = stringResource(R.string.onboarding_long_personalization_title_number)
    val pronounText = stringResource(pronoun.toTextRes())
    // The value passed is the decade, not the exact age: a birth date 34 years ago yields 30.
    val age = agePeriod(dateOfBirth)

    // Strictly greater than 10: a computed decade of 10 (ages 10-19) or 0 (under 10) falls back to
    // the no-age title. Example: age 27 gives 20 and uses the age variant; age 15 gives 10 and
    // does not.
    val base =  if (age > 10) {
        stringResource(R.string.onboarding_long_personalization_title, name, pronounText, age)
    } else {
        stringResource(R.string.onboarding_long_personalization_title_no_age, name, pronounText)
    }
    // Finds the number string inside the formatted title so only that substring is tinted. Only
    // the first occurrence is styled, so a pronoun or age text containing the same characters
    // earlier would shift the highlight.
    val nameIndex = base.indexOf(name)
    // A translation may omit or reword the number string; the title then renders unstyled rather
    // than building a span from a negative index.
    if (nameIndex == -1) return AnnotatedString(base)

    // The span end is start plus the number string's length, so it covers exactly the matched text
    // in the formatted string, not in the raw resource.
    return AnnotatedString(base, spanStyles = listOf(
        AnnotatedString.Range(
            item = SpanStyle(color = ExtendedTheme.colors.accent),
            start = nameIndex,
            end = nameIndex + name.length,
        )
    ))
}
