/*
 * Draws two fixed sample rows of store category tiles, identical except for which category is
 * marked selected: the first marks id 0 and the second marks id 1. Each lambda builds its own
 * two-item StoreCategory list and a constant selected id, then LazyRow emits one tile per list
 * index. A tile compares its category id with the selected id to choose its border color, loads
 * its icon through a Coil ImageRequest with memory and disk caching, and shows the short title
 * under the icon. The lambdas share no state.
 */
package ai.gardetor.app.ui.store.view

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.categoryTitle
import ai.gardetor.app.domain.models.store.StoreCategory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
 * Both fields are plain vals of the object, so each lambda is created once and reused wherever it
 * is invoked.
 */
internal object ComposableSingletonsStoreStoreCategories {
  /**
   * Sample with the first category selected; the literal data exists only inside this lambda.
   */
  val lambda1: @Composable () -> Unit = {
    val categories = listOf<StoreCategory>(
      StoreCategory.Selfies(
        0,
        "",
        "Photos",
        "Photos",
        emptyList(),
      ),
      StoreCategory.Gifts(
        1,
        "",
        "Gists",
        "Gifts",
        emptyList(),
      ),
    )

    val selectedCategoryId: Int? = 0

    LazyRow(modifier = Modifier, contentPadding = PaddingValues(start = 18.dp, top = 15.dp, end = 18.dp, bottom = 0.dp), content = {
      items(categories.size) { index ->
        val category = categories[index]

        // A null selected id highlights no tile. With the constant 0 here, the Selfies tile (id 0)
        // gives true and the Gifts tile (id 1) gives false.
        val isSelected = if (selectedCategoryId == null) {
          false
        } else {
          category.id == selectedCategoryId
        }

        // Modifier order matters here. The outer 6dp padding spaces neighbouring tiles. Background
        // and border share the 20dp rounded shape, and clip comes before clickable so the press
        // ripple stays inside the rounded corners. The unselected border is drawn in the
        // background color, so the 2dp stroke is always present and the tile does not change size
        // when selection changes.
        Column(
          modifier = Modifier
            .padding(horizontal = 6.dp)
            .background(
              color = MaterialTheme.colorScheme.secondaryContainer,
              shape = RoundedCornerShape(20.dp)
            )
            .border(
              width = 2.dp,
              color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondaryContainer,
              shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { category.id }
            .padding(horizontal = 24.dp, vertical = 16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The current Android context is read here because ImageRequest.Builder needs it.
          val context = LocalContext.current
          val request = ImageRequest.Builder(context)
            .data(category.iconUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
          // The painter loads the icon asynchronously, while the fixed 40dp size keeps the layout
          // stable before the image arrives.
          val painter = rememberAsyncImagePainter(request)

          // A null contentDescription makes the icon decorative for accessibility, and the title
          // text below carries the meaning.
          Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(40.dp)
          )
          // The short title is drawn in the extended category title style.
          Text(
            text = category.shortTitle,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = ExtendedTheme.typography.categoryTitle,
          )
        }
      }
    })
  }

  /**
   * Same layout as lambda1, but with selected id 1, so only the Gifts tile gets the
   * primary-colored border.
   */
  val lambda2: @Composable () -> Unit = {
    val categories = listOf<StoreCategory>(
      StoreCategory.Selfies(
        0,
        "",
        "Photos",
        "Photos",
        emptyList(),
      ),
      StoreCategory.Gifts(
        1,
        "",
        "Gists",
        "Gifts",
        emptyList(),
      ),
    )

    val selectedCategoryId: Int? = 1

    LazyRow(modifier = Modifier, contentPadding = PaddingValues(start = 18.dp, top = 15.dp, end = 18.dp, bottom = 0.dp), content = {
      items(categories.size) { index ->
        val category = categories[index]

        // With the constant 1, index 0 (id 0) gives false and index 1 (id 1) gives true.
        val isSelected = if (selectedCategoryId == null) {
          false
        } else {
          category.id == selectedCategoryId
        }

        // Same modifier chain as the first sample.
        Column(
          modifier = Modifier
            .padding(horizontal = 6.dp)
            .background(
              color = MaterialTheme.colorScheme.secondaryContainer,
              shape = RoundedCornerShape(20.dp)
            )
            .border(
              width = 2.dp,
              color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondaryContainer,
              shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { category.id }
            .padding(horizontal = 24.dp, vertical = 16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          val context = LocalContext.current
          val request = ImageRequest.Builder(context)
            .data(category.iconUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
          val painter = rememberAsyncImagePainter(request)

          Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(40.dp)
          )
          Text(
            text = category.shortTitle,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = ExtendedTheme.typography.categoryTitle,
          )
        }
      }
    })
  }
}
