/*
 * Derives back navigation and progress from the order of the steps.
 */
@file:JvmName("OnboardingLongViewStateKt")

package ai.gardetor.app.ui.onboarding.longscreen.model

/**
 * Compares by ordinal, so back is handled only from PRONOUNS onward.
 */
val OnboardingLongViewState.isBackHandlerEnabled: Boolean
    get() = step > OnboardingLongStep.NAME

val OnboardingLongStep.previousStep
    get() = when (this) {
        // WELCOME maps to itself, so going back from it stays put.
        OnboardingLongStep.WELCOME -> OnboardingLongStep.WELCOME
        OnboardingLongStep.CONGRATULATIONS -> OnboardingLongStep.MANNER // going back skips LOADING
        else -> OnboardingLongStep.entries[ordinal - 1]
    }

/**
 * With 17 steps, EMPTY_PROGRESS gives 1/17 and CONGRATULATIONS gives 1.0.
 */
val OnboardingLongStep.progressFraction: Float
    get() = (ordinal + 1).toFloat() / OnboardingLongStep.entries.size
