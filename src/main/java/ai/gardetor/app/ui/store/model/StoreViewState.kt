/*
 * Store screen state with the categories and the selected category id, both null by default.
 */
package ai.gardetor.app.ui.store.model

import ai.gardetor.app.domain.models.store.StoreCategory

data class StoreViewState(
    val categories: List<StoreCategory>? = null,
    val selectedCategoryId: Int? = null,
)
