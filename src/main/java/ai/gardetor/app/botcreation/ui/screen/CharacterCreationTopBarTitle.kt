/*
 * Renders a centred, full-width top bar title from a string resource, using the extended title
 * typography and the Material on-primary-container colour. Instances can be passed wherever a
 * composable lambda is expected.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.titleMedium
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

internal class CharacterCreationTopBarTitle(
    @param:StringRes private val titleRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.titleMedium,
        )
    }
}
