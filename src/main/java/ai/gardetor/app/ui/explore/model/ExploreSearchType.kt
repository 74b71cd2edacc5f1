/*
 * Marks whether explore shows its default data set or the results for a query.
 */
package ai.gardetor.app.ui.explore.model

sealed class ExploreSearchType {
    object DefaultSearchDataSet : ExploreSearchType()
    object QuerySearchDataSet : ExploreSearchType()
}
