/*
 * Holds the display data for one bot category: a name and an image URL, either of which may be
 * null.
 */
package ai.gardetor.app.ui.explore.botcategory.model

data class BotCategoryViewState(
    val categoryName: String?,
    val categoryImageUrl: String?
)
