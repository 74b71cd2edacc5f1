/*
 * Draws settings-style rows: a leading image loaded through Coil and a label, followed by either a
 * switch or a value text with an optional icon and an arrow. It also includes previews of both.
 * Each row is a Box that stacks two full-width Rows. The first starts at the left edge and the
 * second ends at the right edge, so they overlap rather than share width. The switch row keeps no
 * state: it shows the caller's `checked` value and reports taps through the callback, so the
 * caller must store the new value and pass it back for the switch to move.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.itemText
import ai.gardetor.app.base.getBrandSwitchColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/**
 * Light-theme preview of the switch row in its on state; the three siblings below vary only the
 * theme argument and `checked`.
 */
@Composable
fun HorizontalItemWithCheckboxViewCheckedLightPreview() {
    AppTheme {
        HorizontalItemWithSwitchView(
            model = "",
            key = "Voice",
            checked = true,
            onCheckerChangeListener = {},
        )
    }
}

@Composable
fun HorizontalItemWithCheckboxViewLightPreview() {
    AppTheme {
        HorizontalItemWithSwitchView(
            model = "",
            key = "Voice",
            checked = false,
            onCheckerChangeListener = {},
        )
    }
}

@Composable
fun HorizontalItemWithCheckboxViewcheckedDarkPreview() {
    // Passing true to AppTheme is the only difference from the light variants above.
    AppTheme(true) {
        HorizontalItemWithSwitchView(
            model = "",
            key = "Voice",
            checked = true,
            onCheckerChangeListener = {},
        )
    }
}

@Composable
fun HorizontalItemWithCheckboxViewDarkPreview() {
    AppTheme(true) {
        HorizontalItemWithSwitchView(
            model = "",
            key = "Voice",
            checked = false,
            onCheckerChangeListener = {},
        )
    }
}

/**
 * Value row with no background and no click handling; any tap behaviour must come in through
 * `modifier`, which is applied only to the outer Box.
 */
@Composable
fun HorizontalItemWithTextView(
    modifier: Modifier = Modifier,
    model: Any?,
    key: String,
    secondaryText: String?,
    iconModel: Any?,
) {
    // Neither inner Row gets an align modifier, so both sit at the Box's top start. A long label
    // and a long value text are not measured against each other and can overlap.
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(model),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
            Text(
                text = key,
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = ExtendedTheme.typography.itemText,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When `iconModel` is null, no icon is drawn and its 8dp padding is dropped, so the
            // value text moves right up to the arrow's padding.
            iconModel?.let {
                Image(
                    painter = rememberAsyncImagePainter(it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(22.dp)
                )
            }
            // A null `secondaryText` becomes an empty Text, so the arrow stays at the right edge.
            // The padding is only vertical, so horizontal spacing comes from the icon and arrow
            // paddings.
            Text(
            text = secondaryText ?: "",
            modifier = Modifier
                .padding(vertical = 16.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = ExtendedTheme.typography.itemText,
            )
            Image(painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
            )
        }

    }
}

@Composable
fun HorizontalItemWithSwitchView(
    modifier: Modifier = Modifier, model: Any?, key: String, checked: Boolean, onCheckerChangeListener: (Boolean) -> Unit
) {
    // Unlike the value row, this row paints its own secondaryContainer background across the full
    // width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(model),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
            Text(
                text = key,
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = ExtendedTheme.typography.itemText,
            )
        }
        // The CenterEnd alignment centres the switch vertically against the label row whenever the
        // two rows differ in height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The switch is fully controlled: `onCheckedChange` hands the requested new state to
            // the caller, and the visual state changes only when `checked` is recomposed with it.
            Switch(
                checked = checked,
                onCheckedChange = onCheckerChangeListener,
                modifier = Modifier.padding(horizontal = 16.dp),
                colors = getBrandSwitchColors()
            )
        }
    }
}

/**
 * This preview is not wrapped in AppTheme, so it uses whatever MaterialTheme is in scope. Its null
 * `iconModel` shows the value row without the trailing icon.
 */
@Composable
fun HorizontalItemWithTextViewPreview() {
    Box(
        contentAlignment = Alignment.TopStart,
    ){
        HorizontalItemWithTextView(
            model = "",
            key = "Voice",
            secondaryText = "Max",
            iconModel = null
        )
    }
}
