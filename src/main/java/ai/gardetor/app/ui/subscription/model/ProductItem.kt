/*
 * Holds one product's shown price, store id and two badge flags.
 */
package ai.gardetor.app.ui.subscription.model

data class ProductItem(
    val price: String,
    val vendorProductId: String,
    val isSpecialOffer: Boolean,
    val isSmartChoice: Boolean
)
