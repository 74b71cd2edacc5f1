package ai.gardetor.app.botcreation.ui.avatar

import androidx.compose.runtime.Composable

object ComposableSingletons {

    object AvatarSelectionViewKt {
        // Both render the avatar grid with all default arguments
        val lambda1: @Composable () -> Unit = {
            AvatarSelectionView()
        }

        /**
         * Same content as lambda1, but held as a separate lambda instance.
         */
        val lambda2: @Composable () -> Unit = {
            AvatarSelectionView()
        }
    }
}
