/*
 * Draws the header row of the avatar selection bottom sheet, with the R.string.action_cancel text
 * at the start edge and a title centered across the full width. The click handler is the
 * AvatarSheetDismissAction built from the scope, sheet state and onDismiss, so that object decides
 * how the sheet hides.
 */
package ai.gardetor.app.botcreation.ui.avatar

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.button
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Composable
@ExperimentalMaterial3Api
internal fun AvatarSelectionBottomSheetHeader(
    scope: CoroutineScope,
    state: SheetState,
    onDismiss: () -> Unit,
) {
    // Box overlaps its children, so a long centered title can cover the start action instead of
    // pushing it aside.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before clickable, so the 16 dp gap is outside the touch target.
        Text(
            text = stringResource(R.string.action_cancel),
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable(onClick = AvatarSheetDismissAction(scope, state, onDismiss)),
            color = MaterialTheme.colorScheme.primary,
            style = ExtendedTheme.typography.button,
        )
        Text(
            text = stringResource(R.string.edit_bot_edit_avatar_title),
            modifier = Modifier.align(Alignment.Center),
            style = ExtendedTheme.typography.title,
        )
    }
}
