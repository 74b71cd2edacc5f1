/*
 * Holds shared composable lambdas for avatar generation: the generate button's label and a content
 * lambda.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.buttonText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

internal object AvatarGenerationSingletons {
    /**
     * Created once in the object, so every caller gets the same lambda instance; it draws the
     * generate text in white with the theme's button text style.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.action_generate),
            color = Color.White,
            style = ExtendedTheme.typography.buttonText,
        )
    }

    /**
     * Read from AvatarGenerationContentLambda.instance when this object is first accessed.
     */
    val contentLambda: @Composable () -> Unit = AvatarGenerationContentLambda.instance
}
