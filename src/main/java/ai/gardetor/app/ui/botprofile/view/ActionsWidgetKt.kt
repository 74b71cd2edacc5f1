/*
 * Lays out the bot profile's action cards with Compose and holds a few small dialog pieces.
 * ActionsWidget reads canClearDialog through actions.holder.chatInfo and turns it into one or two
 * menu items. It hands each item to ActionsWidgetItem, which draws an equal-width rounded card
 * whose icon and label take the item's colour and whose tap runs a handler built from the caller's
 * callback and that item. ContextMenu and ContextMenuCopy take no parameters: they start from a
 * fixed list of nine items and show at most three of them as cards, swapping the third for MORE
 * when the list is longer than three and drawing every card other than MORE at half opacity. The
 * rest are a divider and OK and Cancel text slots for buttons; colours and type styles are read
 * from ExtendedTheme and MaterialTheme at composition time rather than passed in.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.button
import ai.gardetor.app.base.caption
import ai.gardetor.app.base.cardBackground
import ai.gardetor.app.ui.botprofile.getActionColor
import ai.gardetor.app.ui.botprofile.getActionIcon
import ai.gardetor.app.ui.botprofile.getActionLabel
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * What the widget knows of the chat; canClearDialog offers clearing its history.
 */
data class ChatInfo(val canClearDialog: Boolean)

/**
 * The actions offered for a bot, held with the chat they apply to.
 */
data class BotActions(val holder: Holder) {
    /**
     * Nested wrapper, so callers build all three layers (BotActions, Holder, ChatInfo), as the two
     * preview functions below do, and ActionsWidget reads the flag as
     * actions.holder.chatInfo.canClearDialog.
     */
    data class Holder(val chatInfo: ChatInfo)
}

/**
 * Row of action cards: share, and clear history when the chat allows it. A tap passes the item on.
 */
@Composable
fun ActionsWidget(
    actions: BotActions,
    onMenuItemClick: (ContextMenuItem) -> Unit,
) {
    // takeIf yields CLEAR only when canClearDialog is true and null otherwise, and listOfNotNull
    // drops that null. The list is therefore [SHARE, CLEAR] or just [SHARE], and SHARE is always
    // first.
    val items = listOfNotNull(
        ContextMenuItem.SHARE,
        ContextMenuItem.CLEAR.takeIf { actions.holder.chatInfo.canClearDialog },
    )
    // spacedBy puts 8.dp only between neighbouring cards, not at the row's edges. With
    // fillMaxWidth and each card weighted 1f, two cards on a 328.dp row each get (328 − 8) / 2 =
    // 160.dp, while a lone SHARE card takes the full 328.dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Cards appear in list order. ContextMenuItemClick(onMenuItemClick, item) is evaluated for
        // each item on every composition, and its result becomes that card's onClick.
        items.forEach { item ->
            ActionsWidgetItem(item, ContextMenuItemClick(onMenuItemClick, item))
        }
    }
}

/**
 * One action card: the item's icon over its label, both in the item's colour.
 */
@Composable
internal fun RowScope.ActionsWidgetItem(item: ContextMenuItem, onClick: () -> Unit) {
    // The colour is looked up once and used for both the icon tint and the label text, so the two
    // always match.
    val color = item.getActionColor()
    // One shape serves both background and clip below, so the painted card and the clipped press
    // area share the same 16.dp corners.
    val shape = RoundedCornerShape(16.dp)
    // weight comes from the RowScope receiver, which is why this function can only be called
    // inside a Row. Order matters here: the background is painted before clip, and clip comes
    // before clickable so the press indication stays inside the rounded shape. Padding comes last,
    // so the 16.dp vertical inset lies inside the clickable area rather than around it.
    Column(
        modifier = Modifier
            .weight(1f)
            .background(color = ExtendedTheme.colors.cardBackground, shape = shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp)
    ) {
        // contentDescription is null, which leaves the label Text below as the item's readable
        // name. The tint recolours the drawable to the item colour whatever colours the drawable
        // has itself.
        Image(
            painter = painterResource(id = item.getActionIcon()),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterHorizontally)
        )
        // Fixed 8.dp gap between icon and label.
        Spacer(modifier = Modifier.height(8.dp))
        // Each child centres itself with align, because the Column keeps its default Start
        // horizontal alignment.
        Text(
            text = stringResource(id = item.getActionLabel()),
            color = color,
            style = ExtendedTheme.typography.caption,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Thin line between the entries of a popup menu.
 */
@Composable
internal fun PopupMenuDivider() {
    // Takes its colour from the Material colour scheme's secondaryContainer. Thickness and width
    // are HorizontalDivider's defaults, so the line spans the width its parent gives it.
    HorizontalDivider(color = MaterialTheme.colorScheme.secondaryContainer)
}

/**
 * Composes ActionsWidget inside AppTheme with darkTheme = true and canClearDialog set to true, so
 * both the SHARE and CLEAR cards are drawn. The click callback is an empty lambda.
 */
@Composable
private fun ActionsWidgetInternalDarkPreview() {
    AppTheme(darkTheme = true) {
        ActionsWidget(
            actions = BotActions(holder = BotActions.Holder(chatInfo = ChatInfo(canClearDialog = true))),
            onMenuItemClick = {},
        )
    }
}

/**
 * Same input as the dark version, but with AppTheme's default arguments.
 */
@Composable
private fun ActionsWidgetInternalLightPreview() {
    AppTheme {
        ActionsWidget(
            actions = BotActions(holder = BotActions.Holder(chatInfo = ChatInfo(canClearDialog = true))),
            onMenuItemClick = {},
        )
    }
}

/**
 * Typed RowScope.() -> Unit, matching the content slot of Material buttons such as TextButton, so
 * it can be passed straight in. It shows the platform's OK string from android.R.string in the
 * primary colour with the button type style.
 */
internal val okButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            id = android.R.string.ok,
        ),
        color = MaterialTheme.colorScheme.primary,
        style = ExtendedTheme.typography.button,
    )
}

/**
 * Counterpart of okButtonText using the platform Cancel string, with the same colour and style, so
 * a button pair built from the two looks alike.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            id = android.R.string.cancel,
        ),
        color = MaterialTheme.colorScheme.primary,
        style = ExtendedTheme.typography.button,
    )
}

/**
 * Draws a row of up to three cards from a hard-coded list of nine items. With this list the slots
 * resolve to SHARE, MUTE and MORE: the first two come from indices 0 and 1, and because the size 9
 * is greater than 3, the third slot is MORE rather than UNMUTE.
 */
@Composable
internal fun ContextMenu(){
    // The list is rebuilt on each composition. remember compares its keys with equals, so an equal
    // list keeps the slot values already computed instead of recomputing them.
    val items = listOf(
        ContextMenuItem.SHARE,
        ContextMenuItem.MUTE,
        ContextMenuItem.UNMUTE,
        ContextMenuItem.EDIT,
        ContextMenuItem.CLEAR,
        ContextMenuItem.DELETE_BOT,
        ContextMenuItem.DELETE_CHAT,
        ContextMenuItem.REPORT_INAPPROPRIATE,
        ContextMenuItem.MORE,
    )
    // Start arrangement adds no spacing, so the 8.dp gaps come from the explicit Spacers placed
    // before the second and third cards. On a 328.dp row, three weighted cards each get (328 − 16)
    // / 3 = 104.dp.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth(),
    ) {
        val firstRowItem = remember(
            key1 = items,
        ) {
            // firstOrNull gives null for an empty list, and the ?.let below then draws no first
            // card.
            items.firstOrNull()
        }
        val secondRowItem = remember(
            key1 = items,
        ) {
            // getOrNull(1) gives null when there are fewer than two items, so the second card and
            // its leading spacer are both skipped.
            items.getOrNull(1)
        }
        // With more than three items the third slot shows MORE
        val thirdRowItem = remember(
            key1 = items,
        ) {
            // With [SHARE, MUTE, EDIT] the third card is EDIT, and with [SHARE, MUTE] there is
            // none. With any longer list, every item past index 1 is left out of the row and only
            // MORE stands for them.
            if (items.size > 3) {
                ContextMenuItem.MORE
            } else {
                items.getOrNull(2)
            }
        }
        // Alpha is 0.5f for every item except MORE, which stays at 1f. With the fixed list, SHARE
        // and MUTE come out at half opacity.
        firstRowItem?.let { item ->
            val itemAlpha = if (item != ContextMenuItem.MORE) 0.5f else 1f
            // Label and icon resource ids and the colour come from the same item lookups that
            // ActionsWidgetItem uses. The Image and Text below use them.
            val label = item.getActionLabel()
            val icon = item.getActionIcon()
            val color = item.getActionColor()
            val backgroundColor = ExtendedTheme.colors.cardBackground
            val shape = RoundedCornerShape(16.dp)
            // Same card as ActionsWidgetItem with alpha added. Because alpha is applied before
            // background, the whole card fades, background included, not just its icon and text.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(
                        weight = 1f,
                    )
                    .alpha(
                        alpha = itemAlpha,
                    )
                    .background(
                        color = backgroundColor,
                        shape = shape,
                    )
                    .clip(
                        shape = shape,
                    )
                    .clickable(
                        onClick = {},
                    )
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp,
                    )
            ) {

                // The icon is tinted in the item colour and centred by its own align, despite the
                // column's Start alignment.
                Image(
                    painter = painterResource(
                        id = icon,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = color,
                    ),
                    modifier = Modifier
                        .size(
                            size = 24.dp,
                        )
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(
                            height = 8.dp,
                        )
                )
                Text(
                    text = stringResource(
                        id = label,
                    ),
                    color = color,
                    style = ExtendedTheme.typography.caption,
                    modifier = Modifier
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
            }
        }
        // The 8.dp spacer sits inside the let, so it is added only when a second card exists.
        secondRowItem?.let { item ->
            Spacer(
                modifier = Modifier
                    .width(
                        width = 8.dp,
                    )
            )
            val itemAlpha = if (item != ContextMenuItem.MORE) 0.5f else 1f
            val label = item.getActionLabel()
            val icon = item.getActionIcon()
            val color = item.getActionColor()
            val backgroundColor = ExtendedTheme.colors.cardBackground
            val shape = RoundedCornerShape(16.dp)
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(
                        weight = 1f,
                    )
                    .alpha(
                        alpha = itemAlpha,
                    )
                    .background(
                        color = backgroundColor,
                        shape = shape,
                    )
                    .clip(
                        shape = shape,
                    )
                    .clickable(
                        onClick = {},
                    )
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp,
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = icon,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = color,
                    ),
                    modifier = Modifier
                        .size(
                            size = 24.dp,
                        )
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(
                            height = 8.dp,
                        )
                )
                Text(
                    text = stringResource(
                        id = label,
                    ),
                    color = color,
                    style = ExtendedTheme.typography.caption,
                    modifier = Modifier
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
            }
        }
        // The third slot follows the same pattern. When it holds MORE, its alpha is 1f, so it is
        // the one card drawn at full strength.
        thirdRowItem?.let { item ->
            Spacer(
                modifier = Modifier
                    .width(
                        width = 8.dp,
                    )
            )
            val itemAlpha = if (item != ContextMenuItem.MORE) 0.5f else 1f
            val label = item.getActionLabel()
            val icon = item.getActionIcon()
            val color = item.getActionColor()
            val backgroundColor = ExtendedTheme.colors.cardBackground
            val shape = RoundedCornerShape(16.dp)
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(
                        weight = 1f,
                    )
                    .alpha(
                        alpha = itemAlpha,
                    )
                    .background(
                        color = backgroundColor,
                        shape = shape,
                    )
                    .clip(
                        shape = shape,
                    )
                    .clickable(
                        onClick = {},
                    )
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp,
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = icon,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = color,
                    ),
                    modifier = Modifier
                        .size(
                            size = 24.dp,
                        )
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(
                            height = 8.dp,
                        )
                )
                Text(
                    text = stringResource(
                        id = label,
                    ),
                    color = color,
                    style = ExtendedTheme.typography.caption,
                    modifier = Modifier
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
            }
        }
    }
}

/**
 * Builds the same output as ContextMenu from the same nine-item list: SHARE and MUTE at 0.5f alpha
 * and MORE fully opaque, in three equal cards separated by 8.dp spacers.
 */
@Composable
internal fun ContextMenuCopy(){
    val items = listOf(
        ContextMenuItem.SHARE,
        ContextMenuItem.MUTE,
        ContextMenuItem.UNMUTE,
        ContextMenuItem.EDIT,
        ContextMenuItem.CLEAR,
        ContextMenuItem.DELETE_BOT,
        ContextMenuItem.DELETE_CHAT,
        ContextMenuItem.REPORT_INAPPROPRIATE,
        ContextMenuItem.MORE,
    )
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth(),
    ) {
        val firstRowItem = remember(
            key1 = items,
        ) {
            items.firstOrNull()
        }
        val secondRowItem = remember(
            key1 = items,
        ) {
            items.getOrNull(1)
        }
        // With more than three items the third slot shows MORE
        val thirdRowItem = remember(
            key1 = items,
        ) {
            // Same rule as in ContextMenu: the size 9 exceeds 3, so this slot is MORE.
            if (items.size > 3) {
                ContextMenuItem.MORE
            } else {
                items.getOrNull(2)
            }
        }
        firstRowItem?.let { item ->
            val itemAlpha = if (item != ContextMenuItem.MORE) 0.5f else 1f
            val label = item.getActionLabel()
            val icon = item.getActionIcon()
            val color = item.getActionColor()
            val backgroundColor = ExtendedTheme.colors.cardBackground
            val shape = RoundedCornerShape(16.dp)
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(
                        weight = 1f,
                    )
                    .alpha(
                        alpha = itemAlpha,
                    )
                    .background(
                        color = backgroundColor,
                        shape = shape,
                    )
                    .clip(
                        shape = shape,
                    )
                    .clickable(
                        onClick = {},
                    )
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp,
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = icon,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = color,
                    ),
                    modifier = Modifier
                        .size(
                            size = 24.dp,
                        )
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(
                            height = 8.dp,
                        )
                )
                Text(
                    text = stringResource(
                        id = label,
                    ),
                    color = color,
                    style = ExtendedTheme.typography.caption,
                    modifier = Modifier
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
            }
        }
        // The leading spacer exists only together with the second card.
        secondRowItem?.let { item ->
            Spacer(
                modifier = Modifier
                    .width(
                        width = 8.dp,
                    )
            )
            val itemAlpha = if (item != ContextMenuItem.MORE) 0.5f else 1f
            val label = item.getActionLabel()
            val icon = item.getActionIcon()
            val color = item.getActionColor()
            val backgroundColor = ExtendedTheme.colors.cardBackground
            val shape = RoundedCornerShape(16.dp)
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(
                        weight = 1f,
                    )
                    .alpha(
                        alpha = itemAlpha,
                    )
                    .background(
                        color = backgroundColor,
                        shape = shape,
                    )
                    .clip(
                        shape = shape,
                    )
                    .clickable(
                        onClick = {},
                    )
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp,
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = icon,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = color,
                    ),
                    modifier = Modifier
                        .size(
                            size = 24.dp,
                        )
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(
                            height = 8.dp,
                        )
                )
                Text(
                    text = stringResource(
                        id = label,
                    ),
                    color = color,
                    style = ExtendedTheme.typography.caption,
                    modifier = Modifier
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
            }
        }
        // The third card, MORE with this list, keeps alpha 1f.
        thirdRowItem?.let { item ->
            Spacer(
                modifier = Modifier
                    .width(
                        width = 8.dp,
                    )
            )
            val itemAlpha = if (item != ContextMenuItem.MORE) 0.5f else 1f
            val label = item.getActionLabel()
            val icon = item.getActionIcon()
            val color = item.getActionColor()
            val backgroundColor = ExtendedTheme.colors.cardBackground
            val shape = RoundedCornerShape(16.dp)
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(
                        weight = 1f,
                    )
                    .alpha(
                        alpha = itemAlpha,
                    )
                    .background(
                        color = backgroundColor,
                        shape = shape,
                    )
                    .clip(
                        shape = shape,
                    )
                    .clickable(
                        onClick = {},
                    )
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp,
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = icon,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = color,
                    ),
                    modifier = Modifier
                        .size(
                            size = 24.dp,
                        )
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(
                            height = 8.dp,
                        )
                )
                Text(
                    text = stringResource(
                        id = label,
                    ),
                    color = color,
                    style = ExtendedTheme.typography.caption,
                    modifier = Modifier
                        .align(
                            alignment = Alignment.CenterHorizontally,
                        )
                )
            }
        }
    }
}
