/*
 * Shows fact tags in a horizontal lazy row, where tapping a tag drops it from the shared
 * selection.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun TagsRow(
    tags: List<BotCreationFactTag>,
    selectedTags: MutableState<List<BotCreationFactTag>>,
    onRemove: (BotCreationFactTag) -> Unit = NoOpRemoveListener
) {
    // The item-building logic lives in TagsRowContent, which the row calls with its LazyListScope.
    LazyRow(
        content = TagsRowContent(tags, selectedTags, onRemove)
    )
}
