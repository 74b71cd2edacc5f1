/*
 * Draws one selfie of a store category as a rounded, tappable card showing its title. Tapping the
 * card sends a SelectSelfie action with that selfie and its index. invoke is called once per grid
 * position, with that position's index into the category's items.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.bodyStyle
import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.ui.store.model.StoreAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class SelfieItem(
    private val category: StoreCategory,
    private val onAction: (StoreAction) -> Unit
) {

    @Composable
    public fun invoke(items: LazyGridItemScope, index: Int) {
        // Preconditions: the category must be StoreCategory.Selfies and index must lie within its
        // items. Otherwise the cast or the lookup throws during composition.
        val selfie: Selfie = (this.category as StoreCategory.Selfies).items[index]
        val onClick: () -> Unit = { this.onAction.invoke(StoreAction.SelectSelfie(selfie, index)) }
        // Modifier order matters here. clip comes before background, so the fill is rounded.
        // clickable comes after clip and before padding, so the whole padded card takes taps and
        // the ripple stays inside the rounded shape.
        Text(
            text = selfie.title,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(color = MaterialTheme.colorScheme.secondaryContainer)
                .clickable(onClick = { onClick() })
                .padding(vertical = 30.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = ExtendedTheme.typography.bodyStyle,
            textAlign = TextAlign.Center
        )
    }
}
