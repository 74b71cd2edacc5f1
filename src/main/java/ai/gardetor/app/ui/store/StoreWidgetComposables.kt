/*
 * Holds two Compose previews. Each renders StoreWidget at full width in the app theme, with one
 * Selfies category and one Gifts category, empty item lists and a no-op callback.
 */
package ai.gardetor.app.ui.store

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.domain.models.store.StoreCategory
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun StoreWidgetPreview() {
  AppTheme {
    StoreWidget(
      Modifier.fillMaxWidth(),
      listOf(
        StoreCategory.Selfies(0, "", "Photos", "Photos", emptyList()),
        StoreCategory.Gifts(1, "", "Gists", "Gifts", emptyList()),
      ),
      {},
    )
  }
}

@Preview
@Composable
private fun StoreWidgetCompactPreview() {
  AppTheme {
    // Takes the same arguments as the preview above, so both previews render identical input.
    StoreWidget(
      Modifier.fillMaxWidth(),
      listOf(
        StoreCategory.Selfies(0, "", "Photos", "Photos", emptyList()),
        StoreCategory.Gifts(1, "", "Gists", "Gifts", emptyList()),
      ),
      {},
    )
  }
}
