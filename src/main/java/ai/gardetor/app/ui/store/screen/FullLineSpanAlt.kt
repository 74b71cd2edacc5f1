/*
 * Gives an item a span equal to maxLineSpan, so it fills the entire row whatever the grid's column
 * count is.
 */
package ai.gardetor.app.ui.store.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullLineSpanAlt : Function1<LazyGridItemSpanScope, GridItemSpan> {

    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
