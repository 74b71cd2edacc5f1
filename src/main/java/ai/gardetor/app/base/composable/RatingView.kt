/*
 * Draws five star images in a row whose fill shows a rating, and reports taps as a new rating.
 * Star n shows the selected drawable when rating is at least n, so a rating of 3 fills the first
 * three stars. Tapping star n calls onRatingChange(n) and changes nothing itself, so the caller
 * must keep the rating and pass it back before the stars update.
 */
package ai.gardetor.app.base.composable

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * A rating of 0 or below shows all stars empty, and 5 or above fills all five.
 */
@Composable
fun RatingView(rating: Int, onRatingChange: (Int) -> Unit = {}) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Image(
            painterResource(id = drawableRes(rating >= 1)),
            modifier = Modifier.clickable {
                // The default handler does nothing, so the stars only display the rating unless a
                // callback is supplied.
                onRatingChange(1)
            },
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(20.dp))
        Image(
            painterResource(id = drawableRes(rating >= 2)),
            modifier = Modifier.clickable {
                onRatingChange(2)
            },
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(20.dp))
        Image(
            painterResource(id = drawableRes(rating >= 3)),
            modifier = Modifier.clickable {
                onRatingChange(3)
            },
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(20.dp))
        Image(
            painterResource(id = drawableRes(rating >= 4)),
            modifier = Modifier.clickable {
                onRatingChange(4)
            },
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(20.dp))
        Image(
            painterResource(id = drawableRes(rating >= 5)),
            modifier = Modifier.clickable {
                onRatingChange(5)
            },
            contentDescription = null
        )
    }
}

@Preview
@Composable
fun RatingViewPreview() {
    AppTheme {
        // No handler is passed here, so tapping has no effect and three stars stay filled.
        RatingView(rating = 3)
    }
}

/**
 * Maps a star's selected state to the filled or the empty star drawable.
 */
fun drawableRes(isSelected: Boolean) =
    if (isSelected) R.drawable.ic_survey_selected_star else R.drawable.ic_survey_star
