/*
 * Gson model of a payment product, with price as text and optional micros.
 */
package ai.gardetor.app.data.source.remote.model.payment

import com.google.gson.annotations.SerializedName

/**
 * Field keys mix camelCase productId with snake_case price keys.
 */
data class ProductResponse(
    @SerializedName("productId") val productId: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String,
    @SerializedName("price") val price: String,
    @SerializedName("type") val type: String,
    @SerializedName("price_amount_micros") val priceMicros: Long?,
    @SerializedName("price_currency_code") val priceCurrencyCode: String
)
