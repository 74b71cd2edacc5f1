/*
 * Holds ready-made composable lambdas for the survey bottom sheet: one caption hint and several
 * fixed renderings of SurveyScreenContent. Each rendering builds its own SurveyViewState, either
 * the default one or one at the Finishing stage. Each passes a no-op onAction, so user actions in
 * those renderings change nothing.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.caption
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveyViewState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// Shared composable content used by the survey screen
internal object ComposableSingletons {
    object SurveyScreenKt {
        /**
         * stringResource reads the hint from resources, so it follows the current locale, and the
         * text spans the full width in the theme's tertiary colour.
         */
        val lambda1: @Composable () -> Unit = {
            /*
             * Survey finishing hint
             */
            Text(
                text = stringResource(R.string.chat_survey_finishing_hint),
                modifier = Modifier.fillMaxWidth(),
                style = ExtendedTheme.typography.caption,
                color = MaterialTheme.colorScheme.tertiary
            )
        }

        /**
         * This uses the default SurveyViewState, so the stage is whatever its constructor defaults
         * to; lambda4 renders the same state.
         */
        val lambda2: @Composable () -> Unit = {
            SurveyScreenContent(
                viewState = SurveyViewState(),
                onAction = {})
        }

        /**
         * This forces the Finishing stage; lambda5 renders the same state.
         */
        val lambda3: @Composable () -> Unit = {
            SurveyScreenContent(
                viewState = SurveyViewState(
                    stage = SurveyViewState.SurveyStage.Finishing
                ),
                onAction = {})
        }

        val lambda4: @Composable () -> Unit = {
            SurveyScreenContent(
                viewState = SurveyViewState(),
                onAction = {})
        }

        val lambda5: @Composable () -> Unit = {
            SurveyScreenContent(
                viewState = SurveyViewState(
                    stage = SurveyViewState.SurveyStage.Finishing
                ),
                onAction = {})
        }
    }
}
