/*
 * Holds the onboarding screen state: the current step, the profile answers and the selected items
 * for each multi-select question.
 */
package ai.gardetor.app.ui.onboarding.longscreen.model

import ai.gardetor.app.botcreation.domain.model.Pronoun
import java.time.LocalDate

/**
 * The defaults start at the first step with empty answers, and the date of birth is set to today
 * when the object is created.
 */
data class OnboardingLongViewState(
    val step: OnboardingLongStep = OnboardingLongStep.EMPTY_PROGRESS,
    val name: String = "",
    val pronoun: Pronoun = Pronoun.HE,
    val dateOfBirth: LocalDate = LocalDate.now(),
    val checkedReasonList: List<OnboardingChoiceItem> = emptyList(),
    val heardList: List<OnboardingChoiceItem> = emptyList(),
    val spendList: List<OnboardingChoiceItem> = emptyList(),
    val idealList: List<OnboardingChoiceItem> = emptyList(),
)
