/*
 * Keeps the view model and view state, so the actions grid item is drawn by handing both to
 * topProfileActionsItem.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.botprofile.model.BotProfileViewState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class BotProfileActionsItemSlot(
    private val model: BotProfileViewModel,
    private val state: BotProfileViewState
) {
    @Composable
    fun composeItem(item: LazyGridItemScope) {
        // Drawing reads only the model and state given to the constructor, not the grid item
        // scope.
        topProfileActionsItem(
            model = model,
            state = state
        )
    }
}
