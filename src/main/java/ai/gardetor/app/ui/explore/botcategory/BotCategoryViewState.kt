/*
 * Holds a bot category's display name and image URL, either possibly null.
 */
package ai.gardetor.app.ui.explore.botcategory

data class BotCategoryViewState(
    val categoryName: String?,
    val categoryImageUrl: String?
)
