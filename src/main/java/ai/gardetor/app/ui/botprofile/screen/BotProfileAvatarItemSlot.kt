/*
 * Wraps a view state so the avatar grid item is drawn by topProfileAvatarItem, which receives only
 * that state.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.model.BotProfileViewState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class BotProfileAvatarItemSlot(
    private val state: BotProfileViewState
) {
    @Composable
    fun composeItem(item: LazyGridItemScope) {
        topProfileAvatarItem(state = state)
    }
}
