package ai.gardetor.app.ui.explore.base

/**
 * childData is untyped; readers must cast it to the screen's own type.
 */
data class BaseExploreViewState<Type>(
    val isLoading: Boolean = false,
    val items: List<Type> = emptyList(),
    val searchItems: List<Type> = emptyList(),
    val childData: Any? = null,
)
