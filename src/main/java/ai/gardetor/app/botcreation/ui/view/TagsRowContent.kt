/*
 * Builds the items of the lazy tag row, one outlined card per tag. Each card's text is clickable.
 * A click removes that tag from the shared selection state and then notifies the caller. Spacing
 * is chosen by position so that the row has 16dp edges at both ends and 8dp gaps between cards.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.tagLabel
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TagsRowContent(
    private val tags: List<BotCreationFactTag>,
    private val selectedTags: MutableState<List<BotCreationFactTag>>,
    private val onRemove: (BotCreationFactTag) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Items are keyed only by index, so the tags list decides both the count and the order; an
        // empty list produces no items.
        lazyRow.items(tags.size) { index ->
            val padding = when (index) {
                0 -> Modifier.padding(start = 16.dp, end = 8.dp)
                tags.lastIndex -> Modifier.padding(end = 16.dp)
                else -> Modifier.padding(end = 8.dp)
            }
            OutlinedCard(
                padding.background(MaterialTheme.colorScheme.secondaryContainer),
                RoundedCornerShape(12.dp),
                CardDefaults.outlinedCardColors(
                    MaterialTheme.colorScheme.secondaryContainer,
                    MaterialTheme.colorScheme.secondaryContainer,
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
            ) {
                Text(
                    tags[index].title,
                    Modifier
                        .padding(8.dp)
                        .clickable {
                            // The tag is read from the list captured when this content was built,
                            // not from the selection.
                            val tag = tags[index]
                            // A copy is edited and assigned, so the state receives a new list and
                            // the previous list object is left unchanged.
                            val mutable = selectedTags.value.toMutableList()
                            // remove drops only the first equal element; if the tag is not
                            // selected, the list content stays the same but onRemove still runs.
                            mutable.remove(tag)
                            selectedTags.value = mutable
                            onRemove(tag)
                        },
                    MaterialTheme.colorScheme.primary,
                    style = ExtendedTheme.typography.tagLabel
                )
            }
        }
    }
}
