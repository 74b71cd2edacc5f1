/*
 * Reports an opened experience preview to AnalyticsService as one "experience_preview_opened"
 * event, passing the experience id, bot id and name under the snake_case property keys below.
 */
package ai.gardetor.app.ui.experiencedetails.analytics

import ai.gardetor.app.domain.service.AnalyticsService
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ExperienceDetailsAnalyticsPlugin(
    private val analyticsService: AnalyticsService,
) {
    fun trackExperiencePreviewOpened(
        experienceId: String,
        botId: String,
        experienceName: String,
    ) =
        analyticsService.logEventWithProperties(
            "experience_preview_opened", mapOf(
                "experience_id" to experienceId,
                "bot_id" to botId,
                "experience_name" to experienceName
            )
        )
}
