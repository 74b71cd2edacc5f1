/*
 * A span function that gives every item exactly two columns, ignoring both the item index and the
 * grid's maximum line span.
 */
package ai.gardetor.app.ui.store.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object TwoColumnSpan : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(items: LazyGridItemSpanScope, index: Int): GridItemSpan = GridItemSpan(2)
}
