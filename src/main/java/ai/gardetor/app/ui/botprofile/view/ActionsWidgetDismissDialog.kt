/*
 * Returns a callback that sets the shared expanded flag to false.
 */
package ai.gardetor.app.ui.botprofile.view

import androidx.compose.runtime.MutableState

internal fun dismissDialogAction(expanded: MutableState<Boolean>): () -> Unit = {
    expanded.value = false
}
