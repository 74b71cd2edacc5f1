/*
 * Hides the sheet without a visibility check, then calls onHidden. If hide throws, for example on
 * cancellation, onHidden is skipped.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar.generate

import androidx.compose.material3.SheetState

internal suspend fun hideSheetThen(
    sheetState: SheetState,
    onHidden: () -> Unit
) {
    sheetState.hide()
    onHidden()
}
