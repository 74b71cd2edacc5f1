/*
 * Suspends while hiding a visible sheet, then calls onHidden. If the sheet is already hidden,
 * nothing happens and onHidden never runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar.generate

import androidx.compose.material3.SheetState

internal suspend fun hideSheetIfVisibleThen(
    sheetState: SheetState,
    onHidden: () -> Unit
) {
    if (sheetState.isVisible) {
        sheetState.hide()
        onHidden()
    }
}
