/*
 * Draws a tinted back-arrow icon that calls the supplied callback when tapped. It implements a
 * composable function type, so an instance can be passed wherever a composable lambda slot is
 * expected.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class CharacterCreationBackButton(
    private val onBackClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // ContentScale.None draws the drawable at its own size. Padding comes before clickable, so
        // the 16dp margin lies outside the tappable area.
        Image(
            painterResource(R.drawable.ic_arrow_back),
            contentDescription = null,
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.secondary),
            modifier = Modifier
                .padding(16.dp)
                .clickable(onClick = onBackClick)
        )
    }
}
