/*
 * Builds the bot profile screen. BotProfileScreenContent collects the view model's gallery paging
 * flow and lays out a three-column lazy grid: five header items in a fixed order, then one cell
 * per loaded gallery entry. The top* composables draw the avatar, the name with emotion, the share
 * button and the action row. The action row keeps five remembered dialog flags, hands them to each
 * action's click handler and shows the matching dialog while a flag is true. Confirm dialogs and
 * each report reason run action objects built from the flag and the view model.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.botcreation.ui.model.getEmotionIconRes
import ai.gardetor.app.botcreation.ui.model.getEmotionLabelRes
import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.botprofile.getActionLabel
import ai.gardetor.app.ui.botprofile.model.BotProfileViewState
import ai.gardetor.app.ui.botprofile.view.ActionsWidgetItem
import ai.gardetor.app.ui.botprofile.view.ActionsWidgetOpenDialogClick
import ai.gardetor.app.ui.botprofile.view.ConfirmDialogCancelButton
import ai.gardetor.app.ui.botprofile.view.ConfirmDialogDismissRequest
import ai.gardetor.app.ui.botprofile.view.PopupMenuDivider
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage

/**
 * The profile as one grid: avatar, name and emotion, share, the actions, then the gallery three
 * pictures a row.
 */
@Composable
fun BotProfileScreenContent(
    modifier: Modifier,
    viewModel: BotProfileViewModel,
    viewState: BotProfileViewState,
) {
    // itemCount grows as the pager loads pages, and each change recomposes the grid below.
    val gallery = viewModel.galleryFlow.collectAsLazyPagingItems()
    // Cell width is (width minus 32dp of padding minus two 8dp gaps) divided by 3; on a 360dp
    // screen that is (360 - 32 - 16) / 3 = 104dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each header item takes its span from a function reference, so these rows can be wider
        // than the one-cell gallery items that follow.
        item(span = BotProfileAvatarFullLineSpan::gridSpan) { BotProfileAvatarItemSlot(viewState).composeItem(this) }
        item(span = BotProfileParamsFullLineSpan::gridSpan) { BotProfileParamsItemSlot(viewState).composeItem(this) }
        item(span = BotProfileShareFullLineSpan::gridSpan) { BotProfileShareItemSlot(viewModel).composeItem(this) }
        item(span = BotProfileActionsFullLineSpan::gridSpan) { BotProfileActionsItemSlot(viewModel, viewState).composeItem(this) }
        item(span = BotProfileGalleryHeaderFullLineSpan::gridSpan) { BotProfileItemContent(viewState, viewModel).buildItemContent(this) }
        // Built once per content pass and invoked for every gallery index.
        val galleryItems = BotProfileGalleryItems(gallery, viewModel)
        // items has no key, so gallery cells are identified by position; with itemCount 0 only the
        // five header items show.
        items(gallery.itemCount) { index -> galleryItems(this, index) }
    }
}

/**
 * The avatar's preview picture, or the placeholder while there is none.
 */
@Composable
internal fun topProfileAvatarItem(state: BotProfileViewState) {
    // Only Preview, Uploaded and Loading carry a picture. Every other avatar state gives null.
    val preview = when (val avatar = state.avatarState) {
        is AvatarState.Preview -> avatar.preview
        is AvatarState.Uploaded -> avatar.previewUri
        is AvatarState.Loading -> avatar.previewUri
        else -> null
    }
    // Placeholder and error use the same drawable, so a null model, a loading image and a failed
    // load all show the big avatar placeholder. The image is square at full width, cropped and
    // clipped to 24dp corners.
    AsyncImage(
        model = preview,
        contentDescription = null,
        placeholder = painterResource(R.drawable.ic_avatar_placeholder_big),
        error = painterResource(R.drawable.ic_avatar_placeholder_big),
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(24.dp))
    )
}

/**
 * The bot's name and, when it has one, its emotion.
 */
@Composable
internal fun topProfileParamsItem(state: BotProfileViewState) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
        Text(
            text = state.botName,
            style = ExtendedTheme.typography.titleNormal,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
        )
        // When botEmotion is null the whole row is left out, and the column holds only the name.
        state.botEmotion?.let { emotion ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon and label both come from the same emotion value, so they always match.
                Image(
                    painter = painterResource(getEmotionIconRes(emotion)),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(getEmotionLabelRes(emotion)),
                    style = ExtendedTheme.typography.regularXSmall,
                    color = ExtendedTheme.colors.hint,
                )
            }
        }
    }
}

@Composable
internal fun topProfileShareItem(model: BotProfileViewModel) {
    // The click goes straight to the view model; the button spans the full row.
    Button(onClick = { model.onShareClicked() }, modifier = Modifier.fillMaxWidth()) {
        ShareButtonContent()
    }
}

/**
 * The owner's or the visitor's actions (state.actionsList); clearing, deleting and reporting ask
 * first in a dialog.
 */
@Composable
internal fun topProfileActionsItem(model: BotProfileViewModel, state: BotProfileViewState) {
    // remember keeps each flag across recompositions of this item. All five start false, so no
    // dialog shows until a click handler sets one.
    val showClearDialog = remember { mutableStateOf(false) }
    val showDeleteBotDialog = remember { mutableStateOf(false) }
    val showDeleteChatDialog = remember { mutableStateOf(false) }
    val showReportDialog = remember { mutableStateOf(false) }
    val showMoreDialog = remember { mutableStateOf(false) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
        // One widget per entry of actionsList, in list order. Each gets a fresh click handler that
        // holds the same five flags plus its own menu item.
        state.actionsList.forEach { item ->
            ActionsWidgetItem(item, ActionsWidgetOpenDialogClick().also {
                it.menuItem = item
                it.showClearDialog = showClearDialog
                it.showDeleteBotDialog = showDeleteBotDialog
                it.showDeleteChatDialog = showDeleteChatDialog
                it.showReportDialog = showReportDialog
                it.showMoreDialog = showMoreDialog
                // A bound reference, so the handler calls onContextMenuItemClicked on this model
                // instance.
                it.onMenuItemClick = model::onContextMenuItemClicked
            })
        }
    }
    // Each confirm dialog watches only its own flag. The action object receives that flag along
    // with the model.
    ConfirmActionDialog(showClearDialog, ContextMenuItem.CLEAR, TopProfileActionsMenuClearHistoryAction(showClearDialog, model)::invoke)
    ConfirmActionDialog(showDeleteBotDialog, ContextMenuItem.DELETE_BOT, TopProfileActionsMenuDeleteBotAction(showDeleteBotDialog, model)::invoke)
    ConfirmActionDialog(showDeleteChatDialog, ContextMenuItem.DELETE_CHAT, TopProfileActionsMenuDeleteChatAction(showDeleteChatDialog, model)::invoke)
    // Reporting uses its own dialog because it offers a list of reasons and no confirm button.
    if (showReportDialog.value) {
        // Each triple is a title string, an icon and the handler run when the row is tapped. The
        // last two entries pass the action objects themselves, so those classes must be usable as
        // () -> Unit.
        val reasons = listOf<Triple<Int, Int, () -> Unit>>(
            Triple(R.string.chat_popup_menu_item_report_inappropriate_spam, R.drawable.ic_spam, ReportInappropriateSpamAction(showReportDialog, model)::invoke),
            Triple(R.string.chat_popup_menu_item_report_inappropriate_violence, R.drawable.ic_violence, ReportInappropriateViolenceAction(showReportDialog, model)::invoke),
            Triple(R.string.chat_popup_menu_item_report_inappropriate_pornography, R.drawable.ic_pornography, ReportInappropriatePornographyAction(showReportDialog, model)::invoke),
            Triple(R.string.chat_popup_menu_item_report_inappropriate_child_abuse, R.drawable.ic_child_abuse, ReportInappropriateChildAbuseAction(showReportDialog, model)::invoke),
            Triple(R.string.chat_popup_menu_item_report_inappropriate_copyright, R.drawable.ic_copyright, ReportInappropriateCopyrightAction(showReportDialog, model)::invoke),
            Triple(R.string.chat_popup_menu_item_report_inappropriate_personal_details, R.drawable.ic_personal_details, ReportPersonalDetailsAction(showReportDialog, model)),
            Triple(R.string.chat_popup_menu_item_report_inappropriate_illegal_drugs, R.drawable.ic_illegal_drugs, ReportIllegalDrugsAction(showReportDialog, model)),
        )
        // Back or an outside tap goes through ConfirmDialogDismissRequest with the report flag.
        AlertDialog(
            onDismissRequest = ConfirmDialogDismissRequest(showReportDialog),
            title = { Text(stringResource(R.string.chat_popup_menu_item_report_inappropriate)) },
            text = {
                Column {
                    // The triple is destructured per row; the index only decides where dividers
                    // go.
                    reasons.forEachIndexed { index, (titleRes, iconRes, onClick) ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onClick)
                        ) {
                            Text(
                                text = stringResource(titleRes),
                                style = ExtendedTheme.typography.regularNormal,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 10.dp)
                                    .weight(1f)
                            )
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 12.dp)
                                    .size(20.dp),
                                colorFilter = ColorFilter.tint(ExtendedTheme.colors.action)
                            )
                        }
                        // Dividers go between rows only, so seven reasons get six dividers.
                        if (index != reasons.lastIndex) {
                            PopupMenuDivider()
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = { ConfirmDialogCancelButton(showReportDialog)() },
        )
    }
}

/**
 * Asks to confirm the item's action; OK runs onConfirm, which also hides the dialog.
 */
@Composable
private fun ConfirmActionDialog(showDialog: MutableState<Boolean>, item: ContextMenuItem, onConfirm: () -> Unit) {
    // While the flag is false nothing is composed. Setting it true recomposes this call and shows
    // the dialog.
    if (!showDialog.value) return
    // The title is the item's action label with a question mark appended.
    AlertDialog(
        onDismissRequest = ConfirmDialogDismissRequest(showDialog),
        title = { Text(stringResource(item.getActionLabel()) + "?") },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Uses the platform's OK string, so it follows the device language.
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = { ConfirmDialogCancelButton(showDialog)() },
    )
}
