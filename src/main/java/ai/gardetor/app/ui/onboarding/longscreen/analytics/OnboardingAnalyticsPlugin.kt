/*
 * Sends onboarding screen events to analytics, with each method passing a fixed event name to
 * AnalyticsService. Screen views, skips and taps go through logEvent with no properties. Answered
 * questions go through logEventWithProperties with a single "answer" key. The methods share no
 * state and need no set call order; the injected service is the only dependency.
 */
package ai.gardetor.app.ui.onboarding.longscreen.analytics

import ai.gardetor.app.domain.service.AnalyticsService

/**
 * Plugin to handle analytics for the Onboarding Long Screen.
 */
class OnboardingAnalyticsPlugin(
    private val analyticsService: AnalyticsService
) {

    /**
     * Calls the service's own onboarding method instead of logEvent with a named event, so
     * AnalyticsService decides the recorded name.
     */
    fun trackOnboardingStarted() {
        analyticsService.trackOnboarding()
    }

    fun trackWhatManner(answer: String) {
        // Single-choice answers are sent as a one-entry map, so an answer string s becomes
        // mapOf("answer" to s).
        analyticsService.logEventWithProperties("onboarding_what_manner", mapOf("answer" to answer))
    }

    fun trackNameViewed() {
        analyticsService.logEvent("onboarding_name_view")
    }

    fun trackPronouns(answer: String) {
        analyticsService.logEventWithProperties("onboarding_pronouns", mapOf("answer" to answer))
    }

    fun trackFirstScreenViewed() {
        analyticsService.logEvent("onboarding_first_screen_view")
    }

    /**
     * Multi-select answers pass the whole List as the property value, so logEventWithProperties
     * decides how the list is encoded.
     */
    fun trackMainReason(answer: List<String>) {
        analyticsService.logEventWithProperties("onboarding_main_reason", mapOf("answer" to answer))
    }

    fun trackCopeWithLoneliness(answer: String) {
        analyticsService.logEventWithProperties("onboarding_cope_with_loneliness", mapOf("answer" to answer))
    }

    fun trackStatisticViewed() {
        analyticsService.logEvent("onboarding_statistic_view")
    }

    fun trackMissingInCommunications(answer: String) {
        analyticsService.logEventWithProperties("onboarding_missing_in_communications", mapOf("answer" to answer))
    }

    fun trackDateViewed() {
        analyticsService.logEvent("onboarding_date_view")
    }

    fun trackIdealPartner(answer: List<String>) {
        analyticsService.logEventWithProperties("onboarding_ideal_partner", mapOf("answer" to answer))
    }

    fun trackPersonalizationViewed() {
        analyticsService.logEvent("onboarding_personalization_view")
    }

    fun trackLoadingShown() {
        analyticsService.logEvent("onboarding_loading")
    }

    fun trackCongratulationsShown() {
        analyticsService.logEvent("onboarding_congratulations")
    }

    /**
     * Unlike the other events here, this name has no onboarding_ prefix.
     */
    fun trackCustomBotCreateTapped() {
        analyticsService.logEvent("custom_bot_create_tapped")
    }

    fun trackHowHearAbout(answer: List<String>) {
        analyticsService.logEventWithProperties("onboarding_how_hear_about", mapOf("answer" to answer))
    }

    fun trackFeelLoneliness(answer: String) {
        analyticsService.logEventWithProperties("onboarding_feel_loneliness", mapOf("answer" to answer))
    }

    fun trackSpendFreeTime(answer: List<String>) {
        analyticsService.logEventWithProperties("onboarding_spend_free_time", mapOf("answer" to answer))
    }

    fun trackNameSkipped() {
        analyticsService.logEvent("onboarding_name_skip")
    }
}
