/*
 * Turns user actions on the explore, category list, category detail and search screens into named
 * analytics events, each sent through the injected AnalyticsService. Methods without data call
 * logEvent with a fixed event name. Methods with data build a map from string keys to string
 * values, turn integers into decimal text, and call logEventWithProperties. No state is kept
 * between calls, so the methods can run in any order, and each call makes one service call.
 */
package ai.gardetor.app.ui.explore.analytics

import ai.gardetor.app.domain.service.AnalyticsService

/**
 * Holds only the service reference, and every method below is a thin wrapper over it.
 */
class ExploreAnalyticsPlugin(private val analyticsService: AnalyticsService) {

    fun trackExploreAppear() {
        analyticsService.logEvent("explore_appear")
    }

    /**
     * count is sent under new_count as decimal text, so 12 becomes "12". Zero and negative values
     * pass through unchanged.
     */
    fun trackExploreLoaded(count: Int) {
        analyticsService.logEventWithProperties(
            "explore_loaded",
            mapOf(
                "new_count" to count.toString(),
            ),
        )
    }

    fun trackExploreShowAllCategories() {
        analyticsService.logEvent("explore_show_all_categories")
    }

    /**
     * categoryIndex is converted with toString, so the first position is sent as "0". The name is
     * passed on exactly as given, with no trimming.
     */
    fun trackExploreCategoryTapped(categoryName: String, categoryIndex: Int) {
        analyticsService.logEventWithProperties(
            "explore_category_tapped",
            mapOf(
                "category_name" to categoryName,
                "category_index" to categoryIndex.toString(),
            ),
        )
    }

    fun trackExploreShowAllExperiences() {
        analyticsService.logEvent("explore_show_all_experiences")
    }

    fun trackExploreExperienceTapped(experienceName: String, experienceIndex: Int) {
        analyticsService.logEventWithProperties(
            "explore_experience_tapped",
            mapOf(
                "experience_name" to experienceName,
                "experience_index" to experienceIndex.toString(),
            ),
        )
    }

    fun trackExploreBotTapped(botName: String, botIndex: Int) {
        analyticsService.logEventWithProperties(
            "explore_bot_tapped",
            mapOf(
                "bot_name" to botName,
                "bot_index" to botIndex.toString(),
            ),
        )
    }

    fun trackCategoriesAppear() {
        analyticsService.logEvent("categories_appear")
    }

    /**
     * The logged event name is categories_tapped_category, not categories_tapped, and its property
     * map holds the single category_name key.
     */
    fun trackCategoriesTapped(categoryName: String, categoryIndex: Int) {
        analyticsService.logEventWithProperties(
            "categories_tapped_category",
            mapOf("category_name" to categoryName),
        )
    }

    fun trackCategoriesBack() {
        analyticsService.logEvent("categories_back")
    }

    /**
     * newCount goes under the same new_count key as the explore and search loaded events, so only
     * the event name tells the three apart.
     */
    fun trackCategoryDetailsLoaded(categoryId: String, categoryName: String, newCount: Int) {
        analyticsService.logEventWithProperties(
            "category_details_loaded",
            mapOf(
                "category_id" to categoryId,
                "category_name" to categoryName,
                "new_count" to newCount.toString(),
            ),
        )
    }

    fun trackCategoryDetailsAppear(categoryId: String, categoryName: String) {
        analyticsService.logEventWithProperties(
            "category_details_appear",
            mapOf(
                "category_id" to categoryId,
                "category_name" to categoryName,
            ),
        )
    }

    fun trackCategoryDetailsBack(categoryId: String, categoryName: String) {
        analyticsService.logEventWithProperties(
            "category_details_back",
            mapOf(
                "category_id" to categoryId,
                "category_name" to categoryName,
            ),
        )
    }

    /**
     * Unlike the other tap methods, botIndex already arrives as a String and is passed on as
     * given, so the caller decides how it is formatted.
     */
    fun trackCategoryDetailsBotTapped(
        categoryId: String,
        categoryName: String,
        botIndex: String,
        botName: String,
    ) {
        analyticsService.logEventWithProperties(
            "category_details_bot_tapped",
            mapOf(
                "category_id" to categoryId,
                "category_name" to categoryName,
                "bot_index" to botIndex,
                "bot_name" to botName,
            ),
        )
    }

    fun trackSearchAppear() {
        analyticsService.logEvent("search_appear")
    }

    fun trackSearchBack() {
        analyticsService.logEvent("search_back")
    }

    /**
     * The same count-to-text rule applies here as in trackExploreLoaded, for example 0 becomes
     * "0".
     */
    fun trackSearchLoaded(count: Int) {
        analyticsService.logEventWithProperties(
            "search_loaded",
            mapOf(
                "new_count" to count.toString(),
            ),
        )
    }

    /**
     * Uses the same bot_name and bot_index keys as trackExploreBotTapped, and only the event name
     * shows the tap came from search.
     */
    fun trackSearchBotTapped(botName: String, botIndex: Int) {
        analyticsService.logEventWithProperties(
            "search_bot_tapped",
            mapOf(
                "bot_name" to botName,
                "bot_index" to botIndex.toString(),
            ),
        )
    }
}
