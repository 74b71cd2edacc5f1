package ai.gardetor.app.ui.subscription.model

/**
 * Data class representing a product item in the subscription.
 *
 * @property price The price of the product.
 * @property vendorProductId The vendor product ID.
 * @property isSpecialOffer Whether the product is on special offer.
 * @property isSmartChoice Whether the product is marked as a smart choice.
 */
data class ProductItem(
    val price: String,
    val vendorProductId: String,
    val isSpecialOffer: Boolean,
    val isSmartChoice: Boolean,
)
