/*
 * Declares three ordered loading stages, visible only within this file.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen.step

private enum class LoadingStep {
    STEP_1,
    STEP_2,
    STEP_3,
}
