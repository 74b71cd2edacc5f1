/*
 * Keeps the view model so the share grid item is drawn by topProfileShareItem, which receives the
 * model and no view state.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class BotProfileShareItemSlot(
    private val model: BotProfileViewModel
) {
    @Composable
    fun composeItem(item: LazyGridItemScope) {
        topProfileShareItem(model = model)
    }
}
