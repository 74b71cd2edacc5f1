/*
 * Draws one gift tile of the store grid: a rounded card with the gift's picture loaded through
 * Coil and, below it, a pill with an energy icon and the gift's price. The class keeps the
 * category and the action callback, and invoke is called once per grid cell with that cell's
 * index. Tapping the card passes the callback, gift and index to SelectGiftAction.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.background
import ai.gardetor.app.base.bodyLarge
import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.ui.store.model.StoreAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/**
 * Holds what is shared by every cell, so each grid cell only supplies its own index.
 */
internal class StoreFeedGiftItem(
    private val category: StoreCategory,
    private val onAction: (StoreAction) -> Unit
) {

    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // The cast throws ClassCastException unless the category is StoreCategory.Gifts, and index
        // must lie inside items; for example, index 2 with two items throws
        // IndexOutOfBoundsException.
        val gift = (category as StoreCategory.Gifts).items[index]
        val colors = MaterialTheme.colorScheme

        // clip comes before background and clickable, so both the fill and the press ripple stay
        // inside the 20 dp rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(colors.secondaryContainer)
                .clickable(onClick = SelectGiftAction(onAction, gift, index)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The safe calls give a null url when the gift has no image or picture; the painter
            // then has no picture to show, but aspectRatio still reserves the square.
            val url = gift.image?.picture?.url
            val painter = rememberAsyncImagePainter(url)

            // Padding comes before aspectRatio, so the square is measured inside the 16 dp inset;
            // a 160 dp wide card gives a 128 dp picture.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .aspectRatio(1f),
            )

            // The bottom padding sits outside the clipped pill, while the 12 dp and 4 dp padding
            // sits inside its background, so the pill hugs the icon and price.
            Row(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(ExtendedTheme.colors.background)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tinting with primary gives the icon the same colour as the price text.
                Image(
                    painter = painterResource(R.drawable.ic_energy),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colors.primary)
                )

                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = gift.price.toString(),
                    color = colors.primary,
                    style = ExtendedTheme.typography.bodyLarge
                )
            }
        }
    }
}
