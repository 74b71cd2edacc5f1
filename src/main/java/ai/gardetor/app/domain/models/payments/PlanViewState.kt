/*
 * Describes one selectable plan; every field is a var, so selection and prices can change in
 * place.
 */
package ai.gardetor.app.domain.models.payments

data class PlanViewState(
    var productId: String,
    var name: String?,
    var description: String?,
    var price: String?,
    var type: String?,
    var priceMicros: Long?,
    var priceCurrencyCode: String?,
    var priceMonthly:String?,
    var isSelected: Boolean
) : Plan
