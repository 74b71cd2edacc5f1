/*
 * Builds a full-width Text whose string comes from resources, coloured with the theme's tertiary
 * colour and styled with the extended hint typography. The two preview lambdas both call Preview()
 * with no arguments.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.hint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// Hint text for the "other option" input and the preview lambdas.
internal object ComposableSingletonsOnboardingExpandableChoiceItemKt {
    /**
     * stringResource and MaterialTheme.colorScheme read composition locals, so the text and colour
     * are resolved each time this runs inside a composition and follow the current locale and
     * theme.
     */
    val otherOptionHint: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_long_choice_other_option_hint),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.tertiary,
            style = ExtendedTheme.typography.hint,
        )
    }

    val firstPreview: @Composable () -> Unit = {
        Preview()
    }

    val secondPreview: @Composable () -> Unit = {
        Preview()
    }
}
