/*
 * Builds the rows of an actions menu inside a column scope, with one clickable row per rendered
 * item. Each row shows a label, an icon and a tint that all come from the item's action helpers. A
 * click goes through itemClickAction, which clears the shared expanded flag before it hands the
 * item to onItemSelected.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.body
import ai.gardetor.app.ui.botprofile.getActionColor
import ai.gardetor.app.ui.botprofile.getActionIcon
import ai.gardetor.app.ui.botprofile.getActionLabel
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The list needs at least two items, because take throws on a negative count. With exactly two
 * items, nothing is rendered.
 */
internal fun actionsMenuContent(
    items: List<ContextMenuItem>,
    expanded: MutableState<Boolean>,
    onItemSelected: (ContextMenuItem) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    // All items except the last two, with a divider between the listed entries.
    items.take(items.size - 2).forEachIndexed { index, item ->
        val titleRes = item.getActionLabel()
        val iconRes = item.getActionIcon()
        val tint = item.getActionColor()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = itemClickAction(expanded, onItemSelected, item))
        ) {
            // A weight of 1 lets the label take the spare width, which pushes the icon to the end
            // of the row.
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f),
                style = ExtendedTheme.typography.body
            )
            // A null contentDescription keeps the icon out of accessibility, and the tint colours
            // it with the item's action colour.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(tint)
            )
        }
        // This skips the divider after the last rendered row. With five items, take(3) renders
        // indices 0 to 2, and dividers follow only 0 and 1.
        if (index != items.size - 3) {
            PopupMenuDivider()
        }
    }
}
