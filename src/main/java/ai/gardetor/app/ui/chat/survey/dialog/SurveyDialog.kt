/*
 * Shows a rating survey in Compose. SurveyDialog keeps the chosen rating in remembered state and
 * passes it down to the stateless SurveyView. SurveyView draws an image, a title, a RatingView and
 * a set of action controls. Each rating change goes up through onRatingChange, is stored, and
 * comes back down as the rating parameter. Submitting reports the stored value. The submit button
 * and the text close action appear only once the rating is above zero. The close icon is always
 * present.
 */
package ai.gardetor.app.ui.chat.survey.dialog

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.buttonLabel
import ai.gardetor.app.base.composable.RatingView
import ai.gardetor.app.base.actionBackgroundColor
import ai.gardetor.app.base.labelLarge
import ai.gardetor.app.utils.buildResourceUri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Owns the rating state, so callers only receive events. The rating lives in remember, so it
 * starts again at 0 whenever the dialog leaves composition and comes back.
 */
@Composable
fun SurveyDialog(
    onRatingChange: (rating: Int) -> Unit = {},
    onSubmit: (rating: Int) -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Starting at 0 means nothing is selected yet, which keeps the submit button hidden until the
    // user picks a rating.
    var rating by remember { mutableIntStateOf(0) }

    // The wrapped onRatingChange stores the new value before notifying the caller. The onSubmit
    // lambda reads the delegated state when it is clicked, not when it is created. So after
    // picking 4 stars and then 2, submit sends 2.
    SurveyView(
        modifier = Modifier.fillMaxWidth(),
        rating = rating,
        onRatingChange = { newRating ->
            rating = newRating
            onRatingChange(newRating)
        },
        onSubmit = { onSubmit(rating) },
        onClose = onClose
    )
}

/**
 * Stateless: everything shown depends on the rating argument. The previews can therefore render
 * any rating without interaction.
 */
@Composable
private fun SurveyView(
    modifier: Modifier = Modifier,
    rating: Int,
    onRatingChange: (rating: Int) -> Unit = {},
    onSubmit: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // A Box is used so the close icon, declared after the Column, is drawn on top of it at the
    // padded top-start corner. The Column's first spacer pushes the image down below that corner.
    Box(
        modifier = modifier.padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            val context = LocalContext.current
            // Only the URI construction is wrapped in remember, so it runs once rather than on
            // every recomposition. LocalContext is read outside remember because composition
            // locals can only be read in composable scope.
            val gif = remember { context.buildResourceUri(R.raw.cinderella) }

            Spacer(modifier = Modifier.height(24.dp))

            // Coil loads the resource URI asynchronously. A null contentDescription marks the
            // image as decorative for accessibility services.
            AsyncImage(
                model = gif,
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(20.dp)),
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.chat_message_survey_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                textAlign = TextAlign.Center,
                style = ExtendedTheme.typography.titleLarge,
            )

            Spacer(modifier = Modifier.height(24.dp))

            RatingView(
                rating = rating,
                onRatingChange = onRatingChange,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Zero means unrated. At rating 0 only the image, title, stars and corner icon show.
            // At rating 1 or more, the submit button and the text close action also appear.
            if (rating > 0) {
                Button(
                    onClick = onSubmit,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ExtendedTheme.colors.actionBackgroundColor,
                    )
                ) {
                    Text(
                        text = stringResource(R.string.chat_message_survey_finished_action),
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = ExtendedTheme.typography.buttonLabel
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // This is a second close path next to the corner icon. Both call the same onClose,
                // so callers handle them identically.
                Text(
                    text = stringResource(R.string.action_close),
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .clickable { onClose.invoke() },
                    color = MaterialTheme.colorScheme.secondary,
                    style = ExtendedTheme.typography.labelLarge
                )
            }
        }

        Icon(
            painter = painterResource(R.drawable.ic_close_24px),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .clickable { onClose.invoke() },
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}

/**
 * The four previews cover rating 0, where the actions are hidden, and positive ratings (1 and 3),
 * where they are shown, each in light and dark themes. Their callbacks are no-ops, so tapping
 * stars in an interactive preview does not change the rating.
 */
@Preview
@Composable
private fun SurveyViewInitialLightPreview() {
    AppTheme {
        SurveyView(
            modifier = Modifier.fillMaxWidth(),
            rating = 0,
            onRatingChange = {},
            onSubmit = {},
            onClose = {}
        )
    }
}

@Preview
@Composable
private fun SurveyViewInitialDarkPreview() {
    AppTheme(darkTheme = true) {
        SurveyView(
            modifier = Modifier.fillMaxWidth(),
            rating = 0,
            onRatingChange = {},
            onSubmit = {},
            onClose = {}
        )
    }
}

@Preview
@Composable
private fun SurveyViewRatedLightPreview() {
    AppTheme {
        SurveyView(
            modifier = Modifier.fillMaxWidth(),
            rating = 1,
            onRatingChange = {},
            onSubmit = {},
            onClose = {}
        )
    }
}

@Preview
@Composable
private fun SurveyViewRateDarkPreview() {
    AppTheme(darkTheme = true) {
        SurveyView(
            modifier = Modifier.fillMaxWidth(),
            rating = 3,
            onRatingChange = {},
            onSubmit = {},
            onClose = {}
        )
    }
}
