/*
 * Waits for state.hide() to return, then calls onDone; if hide() throws, onDone does not run.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.emotion

import androidx.compose.material3.SheetState

suspend fun hideSheetThen(state: SheetState, onDone: () -> Unit) {
    state.hide()
    onDone()
}
