/*
 * Fills a row-scoped button with a white share icon, a 16dp gap and the white share label in the
 * theme's button text style. The RowScope receiver means it can only be placed inside a Row-based
 * container, such as button content.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ShareButtonContent() {
    Icon(
        painter = painterResource(id = R.drawable.ic_share),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )
    Spacer(Modifier.width(16.dp))
    Text(
        text = stringResource(id = R.string.menu_item_share),
        color = Color.White,
        style = ExtendedTheme.typography.button
    )
}
