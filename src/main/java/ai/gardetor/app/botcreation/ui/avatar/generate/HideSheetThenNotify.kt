/*
 * Hides the sheet unconditionally and calls onHidden after hide returns. It behaves the same as
 * hideSheetThen.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar.generate

import androidx.compose.material3.SheetState

internal suspend fun hideSheetThenNotify(
    sheetState: SheetState,
    onHidden: () -> Unit
) {
    sheetState.hide()
    onHidden()
}
