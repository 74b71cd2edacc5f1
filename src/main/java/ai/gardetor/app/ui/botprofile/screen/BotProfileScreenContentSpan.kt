/*
 * Supplies a grid span function that makes any item fill the remaining cells of its current line.
 */
package ai.gardetor.app.ui.botprofile.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class BotProfileScreenContentSpan() : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan = spanForItem(p1)

    fun spanForItem(spanScope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(spanScope.maxCurrentLineSpan) // Item fills the rest of the current line
    }

    companion object {
        /**
         * The class keeps no state, so this one instance can serve every span lookup.
         */
        val instance = BotProfileScreenContentSpan()
    }
}
