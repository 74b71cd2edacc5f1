/*
 * Shows the avatar-selection screen title as a full-width, centred text, using the
 * onPrimaryContainer colour and the extended titleLarge style.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

/**
 * A top-level composable lambda, so callers can pass it wherever a title slot is expected.
 */
val titleLambda = @Composable {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.character_creation_title),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        textAlign = TextAlign.Center,
        style = ExtendedTheme.typography.titleLarge
    )
}
