/*
 * A span function that stretches a grid item over the whole line. For example, three columns gives
 * GridItemSpan(3).
 */
package ai.gardetor.app.ui.store.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullLineSpan : Function1<LazyGridItemSpanScope, GridItemSpan> {

    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
