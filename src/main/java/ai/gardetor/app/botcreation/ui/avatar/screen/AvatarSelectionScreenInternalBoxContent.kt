/*
 * Builds the composable avatar preview from the view state, centered in a Box. With no avatar
 * chosen it shows the logo drawable at a fixed 0.75 scale; otherwise it shows the chosen avatar
 * cropped.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.ui.avatar.fragment.model.AvatarSelectionViewState
import ai.gardetor.app.botcreation.ui.view.AvatarViewInternal
import ai.gardetor.app.utils.buildResourceUri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Returns a lambda, not UI, so callers can pass it as a slot. The state is captured when the
 * lambda is created.
 */
fun AvatarSelectionScreenInternalBoxContent(state: AvatarSelectionViewState): @Composable () -> Unit = {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        when {
            // The null check picks the placeholder: the logo's resource URI with
            // FixedScale(0.75f), in place of Crop.
            state.avatar == null -> AvatarViewInternal(
                155.dp,
                LocalContext.current.buildResourceUri(R.drawable.ic_gardetor_logo),
                FixedScale(0.75f)
            )

            else -> AvatarViewInternal(
                155.dp,
                state.avatar,
                ContentScale.Crop
            )
        }
    }
}
