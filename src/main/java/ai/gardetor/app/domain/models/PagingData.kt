package ai.gardetor.app.domain.models

/**
 * One page of a list; hasMore tells whether another page follows.
 */
data class PagingData<T>(
    val items: List<T>,
    val hasMore: Boolean,
)
