/*
 * Supplies the cancel button for a confirmation dialog; pressing it sets the shared expanded flag
 * to false.
 */
package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.R
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

internal fun confirmDialogDismissButton(
    expanded: MutableState<Boolean>,
): @Composable () -> Unit = {
    TextButton(
        onClick = { expanded.value = false }
    ) {
        // The label comes from the shared common cancel string resource.
        Text(text = stringResource(id = R.string.common_cancel))
    }
}
