/*
 * Builds the header row of the avatar-generation bottom sheet: cancel at the start, a centered
 * title, and done at the end once generation succeeds. Cancel launches a coroutine in the caller's
 * scope that hides the given sheet state and then calls onDismiss. Done calls onDone directly
 * through a remembered wrapper. The scope and sheet state passed in must be the ones driving the
 * displayed sheet, because cancel animates that state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.body
import ai.gardetor.app.botcreation.ui.DataState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AvatarGenerationSheetContent(
    state: DataState<String>,
    onDone: () -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // imePadding lifts the whole row above the soft keyboard while it is shown.
    Box(modifier = Modifier.fillMaxWidth().imePadding()) {
        // A fresh SheetDismissLauncher is built on every recomposition. If the sheet is already
        // hidden, tapping cancel does nothing and onDismiss is not called.
        Text(
            text = stringResource(R.string.action_cancel),
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable(onClick = SheetDismissLauncher(
                    scope = scope,
                    sheetState = sheetState,
                    onHidden = onDismiss
                )),
            color = MaterialTheme.colorScheme.primary,
            style = ExtendedTheme.typography.body
        )
        Text(
            text = stringResource(R.string.character_creation_generate_title),
            modifier = Modifier.align(Alignment.Center),
            style = ExtendedTheme.typography.title
        )
        // Done exists only for a Success state, so it cannot be tapped for any other state.
        if (state is DataState.Success<*>) {
            Text(
                text = stringResource(R.string.action_done),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .clickable(onClick = remember(onDone) { CallbackWrapper(onDone) }),
                color = MaterialTheme.colorScheme.primary,
                style = ExtendedTheme.typography.title
            )
        }
    }
}
