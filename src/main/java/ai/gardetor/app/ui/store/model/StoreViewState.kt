package ai.gardetor.app.ui.store.model

/**
 * Both fields start as null until categories are loaded and one is selected.
 */
data class StoreViewState(
    val categories: List<*>? = null,
    val selectedCategoryId: Int? = null,
)
