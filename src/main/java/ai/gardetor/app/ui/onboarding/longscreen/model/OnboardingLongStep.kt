/*
 * Onboarding steps in display order; their ordinals drive back navigation, back-handler gating and
 * progress, so reordering entries changes all three.
 */
package ai.gardetor.app.ui.onboarding.longscreen.model

enum class OnboardingLongStep {
    EMPTY_PROGRESS,
    WELCOME,
    NAME,
    PRONOUNS,
    DATE_OF_BIRTH,
    PERSONALIZATION,
    REASON,
    HOW_YOU_HEAR,
    HOW_YOU_SPEND,
    HOW_OFTEN_LONELINESS,
    STATISTICS,
    COPE_LONELINESS,
    MISSING,
    IDEAL,
    MANNER,
    LOADING,
    CONGRATULATIONS,
}
