/*
 * Lets the gallery header grid item fill the remaining span of its current line, so no item shares
 * it.
 */
package ai.gardetor.app.ui.botprofile.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object BotProfileGalleryHeaderFullLineSpan {
    fun gridSpan(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxCurrentLineSpan)
}
