/*
 * Draws a full-width description hint in the tertiary color while no prompt has been typed.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.hintText
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Holds the prompt given at construction, so the hint's visibility changes only when a new
 * instance is invoked with a different prompt.
 */
internal class AvatarPromptHint(
    private val prompt: String,
) {
    // Shows the description hint only while the prompt is empty.
    @Composable
    operator fun invoke() {
        // Any non-empty prompt hides the hint, even a single space, because only emptiness is
        // checked.
        if (prompt.isEmpty()) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.bot_creation_title_avatar_description_hint),
                color = MaterialTheme.colorScheme.tertiary,
                style = ExtendedTheme.typography.hintText,
            )
        }
    }
}
