/*
 * Renders a horizontally scrolling row of store category chips, each with a cached remote icon and
 * a short title. The caller owns the selection: it passes the selected id in and receives taps
 * through onCategorySelected, so a tap changes the outline only when the caller updates
 * selectedCategoryId. Two previews wrap the row in AppTheme, light and dark.
 */
package ai.gardetor.app.ui.store.view

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.titleStyle
import ai.gardetor.app.domain.models.store.StoreCategory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * A null selectedCategoryId never equals an Int id, so no chip is outlined.
 */
@Composable
fun StoreStoreCategories(
    categories: List<StoreCategory>,
    selectedCategoryId: Int?,
    onCategorySelected: (Int) -> Unit
) {
    LazyRow {
        // Items are laid out by list position with no keys, in list order, and an empty list draws
        // nothing.
        items(categories.size) { item ->
            val category = categories[item]
            // For example, with selectedCategoryId 3, only the chip whose id is 3 gets selected =
            // true.
            val selected = selectedCategoryId == categories[item].id
            StoreStoreCategoryItem(
                category = category,
                selected = selected,
                onClick = onCategorySelected
            )
        }
    }
}

@Composable
private inline fun StoreStoreCategoryItem(
    category: StoreCategory,
    selected: Boolean,
    noinline onClick: (Int) -> Unit = {}
) {
    // When unselected, the border takes the container color, so it stays 2dp wide but is hidden
    // and the chip keeps the same size when selected.
    val containerColor = MaterialTheme.colorScheme.secondaryContainer
    // The selected category is outlined with the primary color
    val borderColor =
        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondaryContainer
    // Modifier order matters: the outer 6dp padding spaces chips outside the background, clip
    // before clickable keeps the ripple inside the rounded shape, and the inner padding lies
    // inside the tap area.
    Column(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .background(
                color = containerColor,
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(shape = RoundedCornerShape(20.dp))
            .clickable { onClick(category.id) }
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so the title is the chip's only readable label.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(category.iconUrl).memoryCachePolicy(
                    CachePolicy.ENABLED
                ).diskCachePolicy(CachePolicy.ENABLED).build()
            ),
            contentDescription = null,
            modifier = Modifier.size(size = 40.dp)
        )
        Text(
            text = category.shortTitle,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = ExtendedTheme.typography.titleStyle
        )
    }
}

@Composable
private fun StoreScreenContentLightPreview() {
    // Given an empty list, both previews show only the themed, empty row.
    AppTheme {
        StoreStoreCategories(
            categories = emptyList(),
            selectedCategoryId = null,
        ) { }
    }
}

@Composable
private fun StoreScreenContentDarkPreview() {
    AppTheme(darkTheme = true) {
        StoreStoreCategories(
            categories = emptyList(),
            selectedCategoryId = null,
        ) { }
    }
}
