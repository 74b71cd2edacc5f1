/*
 * Holds two composable lambdas that take no parameters and draw the same share-choice sheet. Each
 * has a rounded card with a centered title, a divider, a gallery option, a second divider and an
 * option for another app, then a separate rounded cancel button. All text comes from string
 * resources, colors from the current MaterialTheme color scheme and text styles from ExtendedTheme
 * typography, so the look follows whatever theme wraps the call.
 */
package ai.gardetor.app.ui.pictureviewer

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.bodyLarge
import ai.gardetor.app.base.titleMedium
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Both lambdas are mutable properties of one object, so every caller reads the same instance, and
 * reassigning either one changes what later readers get.
 */
internal object ComposableSingletonsShareWaySelectorBottomSheetContentKt {
  /**
   * The outer column stacks the card above the cancel button. The card's rows fill the width, so
   * the card spans the full width as well, and the start alignment does not shift either child.
   */
  var lambda1: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      // Padding comes before background, so the 8dp acts as an outer margin and the 12dp rounded
      // fill is drawn inside it. Swapping the two would paint color into the margin.
      Column(modifier = Modifier.padding(8.dp).background(color =
          MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(12.dp)),
          verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title gets only 8dp of padding and the secondary color, and it has no click
            // handler.
            Text(modifier = Modifier.fillMaxWidth().padding(8.dp), text =
                stringResource(R.string.photo_preview_share_title), color =
                    MaterialTheme.colorScheme.secondary, style =
                    ExtendedTheme.typography.titleMedium, textAlign = TextAlign.Center)
            // A full-width Spacer that is 1dp tall and has a background serves as a divider line
            // between rows.
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(color =
                MaterialTheme.colorScheme.secondaryContainer))
            // Clickable comes after padding(16.dp), so only the area inside the padding takes
            // taps. For example, a 20dp-tall line of text makes a 52dp row but only a 20dp-tall
            // tap target. Moving clickable before padding would make the whole row tappable.
            Text(text = stringResource(R.string.photo_preview_share_gallery), modifier =
                Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = {}), color =
                MaterialTheme.colorScheme.onPrimaryContainer, style =
                ExtendedTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(color =
                MaterialTheme.colorScheme.secondaryContainer))
            // This row uses the same layout and tap area as the gallery row, with the other-app
            // label.
            Text(text = stringResource(R.string.photo_preview_share_to_another_app), modifier =
                Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = {}), color =
                MaterialTheme.colorScheme.onPrimaryContainer, style =
                ExtendedTheme.typography.bodyLarge, textAlign = TextAlign.Center)
          }
      // Cancel sits outside the card as its own rounded block. The first 8dp is margin, then comes
      // the rounded fill and 16dp of inner padding, and clickable is applied last, so taps count
      // only inside the inner padding.
      Text(text = stringResource(R.string.action_cancel), modifier =
          Modifier.fillMaxWidth().padding(8.dp).background(color =
          MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(12.dp)).padding(16.dp).clickable(onClick = {}),
          color = MaterialTheme.colorScheme.onPrimaryContainer, style = ExtendedTheme.typography.bodyLarge,
          textAlign = TextAlign.Center)
    }
  }

  /**
   * Draws the same layout as lambda1, with the same resources, colors and modifier order. A change
   * made to one is not carried over to the other.
   */
  var lambda2: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      Column(modifier = Modifier.padding(8.dp).background(color =
          MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(12.dp)),
          verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(modifier = Modifier.fillMaxWidth().padding(8.dp), text =
                stringResource(R.string.photo_preview_share_title), color =
                    MaterialTheme.colorScheme.secondary, style =
                    ExtendedTheme.typography.titleMedium, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(color =
                MaterialTheme.colorScheme.secondaryContainer))
            Text(text = stringResource(R.string.photo_preview_share_gallery), modifier =
                Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = {}), color =
                MaterialTheme.colorScheme.onPrimaryContainer, style =
                ExtendedTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(color =
                MaterialTheme.colorScheme.secondaryContainer))
            Text(text = stringResource(R.string.photo_preview_share_to_another_app), modifier =
                Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = {}), color =
                MaterialTheme.colorScheme.onPrimaryContainer, style =
                ExtendedTheme.typography.bodyLarge, textAlign = TextAlign.Center)
          }
      Text(text = stringResource(R.string.action_cancel), modifier =
          Modifier.fillMaxWidth().padding(8.dp).background(color =
          MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(12.dp)).padding(16.dp).clickable(onClick = {}),
          color = MaterialTheme.colorScheme.onPrimaryContainer, style = ExtendedTheme.typography.bodyLarge,
          textAlign = TextAlign.Center)
    }
  }
}
