/*
 * Shows the bot-creation snackbar for a lost connection: a Material 3 snackbar, inset 16dp on each
 * side with 12dp rounded corners and the theme's secondary color, holding a white-tinted icon and
 * the message from the given SnackbarData. The object is called like a function through its invoke
 * operator, so ComposableSingletonsBotCreationScreenKt can write
 * BotCreationNoConnectionSnackbar(data).
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.messageStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:filename")
object BotCreationNoConnectionSnackbar {
    @Composable
    operator fun invoke(snackbarData: SnackbarData) {
        Snackbar(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(12.dp),
            containerColor = MaterialTheme.colorScheme.secondary,
        ) {
            // The icon has no content description, so accessibility services skip it and only the
            // message is announced.
            Image(
                painter = painterResource(id = R.drawable.ic_no_connection),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
            )
            // Only the message is read from the snackbar data, so any action label in its visuals
            // is not shown.
            Text(
                text = snackbarData.visuals.message,
                style = ExtendedTheme.typography.messageStyle,
                color = Color.White,
                modifier = Modifier.padding(start = 32.dp),
            )
        }
    }
}
