/*
 * Renders design-time previews of a gift card. A sample Gift is drawn as a rounded, clickable
 * column, with its picture above a pill that shows the price beside a tinted energy icon. The dark
 * and light previews wrap the same card in AppTheme, so its MaterialTheme and ExtendedTheme colors
 * resolve once for each theme.
 */
package ai.gardetor.app.ui.store.screen.view

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.background
import ai.gardetor.app.base.body
import ai.gardetor.app.domain.models.store.Gift
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

@Preview
@Composable
private fun GiftViewDarkPreview() {
    // darkTheme = true picks the dark palette, while the light preview below passes no argument
    // and leaves the choice to AppTheme.
    AppTheme(darkTheme = true) {
        GiftViewPreview()
    }
}

@Preview
@Composable
private fun GiftViewLightPreview() {
    AppTheme {
        GiftViewPreview()
    }
}

@Preview
@Composable
private fun GiftViewPreview() {
    // image is null, so gift.image?.picture?.url hands null to the async painter, but the square
    // slot still keeps its size.
    val gift = Gift(
        id = 1,
        title = "Gift",
        price = 100,
        image = null
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .clickable {

            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before aspectRatio, so the square applies to the inner area. A card of
        // width W gets a picture (W−32)dp on each side and a total height of W.
        Image(
            painter = rememberAsyncImagePainter(
                gift.image?.picture?.url
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .aspectRatio(1f)
        )
        // The first padding sits outside the clip and background, which leaves space below the
        // pill. The last one sits inside, which keeps the icon and text off the pill's edge.
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(ExtendedTheme.colors.background)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_energy),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            Text(
                text = gift.price.toString(),
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                style = ExtendedTheme.typography.body
            )
        }
    }
}
