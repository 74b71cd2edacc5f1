/*
 * Holds composable lambdas as object properties, so each is created once and the same instance can
 * be reused. One draws the finished-survey button label. The others draw a full-width RatingBar
 * with 10dp side and bottom padding, passing it either 0 or 3.
 */
package ai.gardetor.app.ui.chat.survey.dialog

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.buttonLabel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// The static singletons
@Suppress("ComposableName")
object ComposableSingletons {
    // Label of the button shown once the survey is finished
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_message_survey_finished_action),
            modifier = Modifier.padding(vertical = 4.dp),
            color = Color.White,
            style = ExtendedTheme.typography.buttonLabel
        )
    }
    /**
     * Passes 0 as RatingBar's second argument; the modifier spans the full width and insets 10dp
     * at start, end and bottom, leaving the top edge flush.
     */
    val lambda2: @Composable () -> Unit = {
        RatingBar(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            0
        )
    }
    /**
     * Same layout as lambda2, but passes 3 as the second argument.
     */
    val lambda3: @Composable () -> Unit = {
        RatingBar(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            3
        )
    }
    /**
     * Same arguments as lambda2, yet a separate lambda instance, so it is not the same object as
     * lambda2.
     */
    val lambda4: @Composable () -> Unit = {
        RatingBar(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            0
        )
    }
    /**
     * Same arguments as lambda3, held as its own lambda instance.
     */
    val lambda5: @Composable () -> Unit = {
        RatingBar(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            3
        )
    }
}
