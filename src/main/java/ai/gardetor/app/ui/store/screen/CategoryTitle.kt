/*
 * Draws a store category's title as one full-width, centred line in the theme's secondary colour
 * and title style. It is meant to be called as a lazy grid item.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.titleStyle
import ai.gardetor.app.domain.models.store.StoreCategory
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class CategoryTitle(private val category: StoreCategory) {

    @Composable
    public fun invoke(item: LazyGridItemScope) {
        // fillMaxWidth lets TextAlign.Center centre the title across the whole cell. Without it
        // the text box would only wrap its content.
        Text(
            text = category.title,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.secondary,
            style = ExtendedTheme.typography.titleStyle,
            textAlign = TextAlign.Center
        )
    }
}
