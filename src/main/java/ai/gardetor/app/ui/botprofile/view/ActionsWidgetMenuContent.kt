/*
 * Builds the body of a report menu as seven tappable rows in fixed order, each pairing a localized
 * label with a tinted icon and standing for one ReportInappropriate value. The parent supplies a
 * callback when constructing the object. Invoking the object during composition emits the rows,
 * and a tap passes that value's reason straight to the callback. A PopupMenuDivider follows each
 * row except the last, so six dividers separate the seven rows. The rows do nothing on click
 * except call the callback, so whatever follows a tap is decided by its owner.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.menuIcon
import ai.gardetor.app.base.menuItem
import ai.gardetor.app.ui.chat.model.ReportInappropriate
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
 * Holds the callback that every row calls. The operator invoke lets a caller write instance(scope)
 * as though the object were a composable function.
 */
class ActionsWidgetMenuContent(
    val reasonState: MutableState<String?>,
    val onReasonSelected: (String?) -> Unit
) {
    /**
     * Must run inside a composition, because it reads theme values and string and drawable
     * resources. The rows are emitted straight into the caller's layout, so the caller's container
     * decides how they stack.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Every row tints its icon with this same theme menuIcon color, so changing that theme
        // entry recolors all seven icons at once.
        val menuTextColor = ExtendedTheme.colors.menuIcon
        // fillMaxWidth makes the whole row the tap target, not only the label or the icon. The
        // lambda captures one fixed enum value, so this row always reports SPAM's reason.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onReasonSelected(ReportInappropriate.SPAM.reason) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            // weight(1f) gives the label all the width the icon leaves. The icon takes 32dp: its
            // 20dp size plus 12dp end padding. In a 280dp wide menu the label gets 248dp,
            // including its own 16dp side padding, so long translations wrap instead of pushing
            // the icon off the row.
            Text(
                text = stringResource(R.string.chat_popup_menu_item_report_inappropriate_spam),
                style = ExtendedTheme.typography.menuItem,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f)
            )

            // The row aligns its children to the top, but this icon overrides that to center
            // vertically. When a label wraps to two lines, the icon stays centered against the
            // taller row. contentDescription is null, leaving the label text as the only spoken
            // description.
            Image(
                painter = painterResource(R.drawable.ic_spam),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(menuTextColor)
            )
        }
        // One divider goes after each row except the last, keeping neighbouring tap targets
        // visually apart.
        PopupMenuDivider()

        // Same theme color lookup as above; only the variable name differs.
        val reason2Color = ExtendedTheme.colors.menuIcon
        // The violence row is built exactly like the spam row. Keep the padding, sizes and
        // alignment in step across all rows so labels and icons line up down the menu.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onReasonSelected(ReportInappropriate.VIOLENCE.reason) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(R.string.chat_popup_menu_item_report_inappropriate_violence),
                style = ExtendedTheme.typography.menuItem,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.ic_violence),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(reason2Color)
            )
        }
        PopupMenuDivider()

        val reason3Color = ExtendedTheme.colors.menuIcon
        // The pornography row follows the same layout. Only the enum value, string resource and
        // drawable change from row to row.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onReasonSelected(ReportInappropriate.PORNOGRAPHY.reason) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(R.string.chat_popup_menu_item_report_inappropriate_pornography),
                style = ExtendedTheme.typography.menuItem,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.ic_pornography),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(reason3Color)
            )
        }
        PopupMenuDivider()

        val reason4Color = ExtendedTheme.colors.menuIcon
        // For the child abuse row, the order of rows here is the order the user sees, top to
        // bottom.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onReasonSelected(ReportInappropriate.CHILD_ABUSE.reason) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(R.string.chat_popup_menu_item_report_inappropriate_child_abuse),
                style = ExtendedTheme.typography.menuItem,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.ic_child_abuse),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(reason4Color)
            )
        }
        PopupMenuDivider()

        val reason5Color = ExtendedTheme.colors.menuIcon
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onReasonSelected(ReportInappropriate.COPYRIGHT.reason) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(R.string.chat_popup_menu_item_report_inappropriate_copyright),
                style = ExtendedTheme.typography.menuItem,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.ic_copyright),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(reason5Color)
            )
        }
        PopupMenuDivider()

        val reason6Color = ExtendedTheme.colors.menuIcon
        // For the personal details row, a longer translation of this label wraps inside the
        // weighted text area rather than widening the row.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onReasonSelected(ReportInappropriate.PERSONAL_DETAILS.reason) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(R.string.chat_popup_menu_item_report_inappropriate_personal_details),
                style = ExtendedTheme.typography.menuItem,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.ic_personal_details),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(reason6Color)
            )
        }
        PopupMenuDivider()

        val reason7Color = ExtendedTheme.colors.menuIcon
        // The illegal drugs row is the last one. No divider follows it, so the menu ends on the
        // row itself.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onReasonSelected(ReportInappropriate.ILLEGAL_DRUGS.reason) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(R.string.chat_popup_menu_item_report_inappropriate_illegal_drugs),
                style = ExtendedTheme.typography.menuItem,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(1f)
            )

            Image(
                painter = painterResource(R.drawable.ic_illegal_drugs),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
                colorFilter = ColorFilter.tint(reason7Color)
            )
        }
    }
}
