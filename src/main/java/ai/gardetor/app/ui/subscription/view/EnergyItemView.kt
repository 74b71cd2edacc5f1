/*
 * Renders one purchasable energy pack as a rounded card, for a subscription screen in Jetpack
 * Compose. The product's vendor id is looked up in three parallel tables to get the icon, the
 * energy amount and the discount percent. The card stacks the icon, the amount, the discount line
 * and the price, and the selection flag changes only how dark the background is. Smart-choice
 * products also get a white border and a badge that overlaps the card's top edge.
 */
package ai.gardetor.app.ui.subscription.view

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.body
import ai.gardetor.app.base.caption
import ai.gardetor.app.base.headline
import ai.gardetor.app.base.label
import ai.gardetor.app.ui.subscription.model.ProductItem
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A composable function to display an individual product item on the subscription screen.
 *
 * @param product The product item containing details such as price, vendor product ID, and special offer status.
 * @param isSelected Whether the item is currently selected.
 */
@Composable
fun EnergyItemView(
    product: ProductItem,
    isSelected: Boolean,
) {
    // This table and the two below all switch on the same vendor id, so a new pack needs an entry
    // in each of them. An unknown id falls through to 0 here, to 0 energy and to no offer.
    val image = when (product.vendorProductId) {
        "energy_pack_100" -> R.drawable.ic_energy_pack_100
        "energy_pack_300" -> R.drawable.ic_energy_pack_300
        "energy_pack_1000" -> R.drawable.ic_energy_pack_1000
        "energy_pack_5000" -> R.drawable.ic_energy_pack_5000
        else -> 0
    }

    val energy = when (product.vendorProductId) {
        "energy_pack_100" -> 100
        "energy_pack_300" -> 300
        "energy_pack_1000" -> 1000
        "energy_pack_5000" -> 5000
        else -> 0
    }

    // The value is a percentage passed into the offer string resource. It is null for the base
    // pack, which then shows no discount line.
    val offer = when (product.vendorProductId) {
        "energy_pack_100" -> null
        "energy_pack_300" -> 33
        "energy_pack_1000" -> 60
        "energy_pack_5000" -> 80
        else -> null
    }

    val colors = ExtendedTheme.colors
    val typography = ExtendedTheme.typography

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 9dp top padding pushes the card down inside the Box, so the smart-choice badge
        // aligned to TopCenter sits across the top border. Clipping comes before the background so
        // the translucent fill takes the rounded shape. The fill is black at 0.4 alpha when
        // selected and 0.2 otherwise.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.Center)
                .padding(top = 9.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(color = Color.Black.copy(alpha = if (isSelected) 0.4f else 0.2f))
                .border(
                    width = 3.dp,
                    color = if (product.isSmartChoice) Color.White else colors.brand,
                    shape = RoundedCornerShape(20.dp),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                modifier = Modifier
                    .padding(24.dp)
                    .size(36.dp),
                painter = painterResource(image),
                contentDescription = null,
                tint = colors.highlight,
            )

            // The styled text is cached per product, so it is rebuilt only when a different
            // product is passed in.
            val energyString = remember(product) {
                if (product.isSpecialOffer) {
                    // Doubled amount on the first line, original amount struck through on the second
                    val energyText = energy.toString()
                    // For a special offer the first line shows double the amount. For example,
                    // energy 300 gives "600\n300", which has length 7, so the style covers offsets
                    // 4 to 7. Those offsets are exactly the original "300" on the second line,
                    // shown smaller and struck through.
                    AnnotatedString.Builder("${energy * 2}\n$energyText").apply {
                        addStyle(
                            SpanStyle(colors.highlight, fontSize = 16.sp, textDecoration = TextDecoration.LineThrough),
                            length - energyText.length,
                            length,
                        )
                    }.toAnnotatedString()
                } else {
                    // Without a special offer the text is the plain amount on one line, with no
                    // extra style.
                    AnnotatedString.Builder(energy.toString()).toAnnotatedString()
                }
            }
            Text(
                text = energyString,
                color = colors.highlight,
                textAlign = TextAlign.Center,
                style = typography.headline,
            )

            // The percent is used as the format argument, so 33 fills the resource's placeholder.
            // With no offer the Text below still renders as empty text, and its 16dp top padding
            // is still applied.
            val offerString = if (offer != null) {
                stringResource(R.string.dialog_subscription_energy_item_offer, offer)
            } else {
                ""
            }
            Text(
                modifier = Modifier
                    .padding(top = 16.dp),
                text = offerString,
                color = MaterialTheme.colorScheme.secondary,
                textAlign = TextAlign.Center,
                style = typography.caption,
            )
            Text(
                modifier = Modifier
                    .padding(bottom = 32.dp),
                text = product.price,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = typography.body,
            )
        }

        // The badge is declared after the Column, so within the Box it draws on top of the card's
        // border.
        if (product.isSmartChoice) {
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.TopCenter)
                    .background(color = Color.White, shape = RoundedCornerShape(20.dp))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                text = stringResource(R.string.dialog_subscription_energy_item_smart_choice),
                style = typography.label
            )
        }
    }
}

/**
 * Wraps the sample cards in AppTheme, so they preview with the app's theme applied.
 */
@Preview
@Composable
private fun EnergyItemViewLightPreview() {
    AppTheme {
        EnergyItemViewPreview()
    }
}

@Preview
@Composable
private fun EnergyItemViewPreview() {
    // Stacks the four known packs with different constructor flags and both selection states, so
    // each visual variant can be compared in one preview.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EnergyItemView(
            ProductItem("$1.99", "energy_pack_5000", true, true),
            true,
        )
        Spacer(Modifier.width(16.dp))
        EnergyItemView(
            ProductItem("$1.99", "energy_pack_1000", true, false),
            true,
        )
        Spacer(Modifier.width(16.dp))
        EnergyItemView(
            ProductItem("$1.99", "energy_pack_300", true, false),
            false,
        )
        Spacer(Modifier.width(16.dp))
        EnergyItemView(
            ProductItem("$1.99", "energy_pack_100", false, false),
            false,
        )
    }
}
