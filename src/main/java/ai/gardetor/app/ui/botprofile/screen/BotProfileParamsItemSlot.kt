/*
 * Wraps a view state so the params grid item is drawn by topProfileParamsItem, which receives only
 * that state.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.model.BotProfileViewState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class BotProfileParamsItemSlot(
    private val state: BotProfileViewState
) {
    @Composable
    fun composeItem(item: LazyGridItemScope) {
        topProfileParamsItem(state = state)
    }
}
