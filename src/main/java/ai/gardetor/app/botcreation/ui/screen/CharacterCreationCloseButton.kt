/*
 * Shows a close icon that calls the supplied callback when tapped, and shows nothing when
 * showClose is false.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class CharacterCreationCloseButton(
    private val showClose: Boolean,
    private val onCloseClick: () -> Unit,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // With showClose false nothing is emitted at all, so the surrounding row reserves no space
        // for the icon.
        if (showClose) {
            Image(
                painterResource(R.drawable.ic_close_24px),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(onClick = onCloseClick)
            )
        }
    }
}
