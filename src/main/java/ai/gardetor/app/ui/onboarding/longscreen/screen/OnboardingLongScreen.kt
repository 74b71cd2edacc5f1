/*
 * Renders the long onboarding flow as one composable that picks what to show from the view model's
 * current step and wires every user action back to a view model method. State comes in through
 * stateFlow, collected as Compose state, so each new step value recomposes the when and swaps the
 * visible content. One-shot events and errors go the other way through ViewModelEffect, which
 * subscribes to the view model's event and error flows and then calls onStart. Back presses go
 * through a BackHandler only when the state allows it, and they reach the same onBackClick that
 * the step screens call.
 */
package ai.gardetor.app.ui.onboarding.longscreen.screen

import ai.gardetor.app.R
import ai.gardetor.app.ui.onboarding.longscreen.OnboardingLongViewModel
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem.ExpandableChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongSingleEvent
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep.*
import ai.gardetor.app.ui.onboarding.longscreen.model.isBackHandlerEnabled
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingBirthContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingNameContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingPronounsContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingReasonsContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingSpendContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingStatisticsContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingCongratulationsContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingLoadingContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingPersonalizationContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingWelcomeContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.rememberChoiceList
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingCopeContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingHearContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingIdealContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingLonelinessContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingMannerContent
import ai.gardetor.app.ui.onboarding.longscreen.screen.step.OnboardingMissingContent

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The host supplies the view model and two callbacks: one for single events the view model emits
 * and one for errors from its error flow. Nothing is returned, and all navigation between steps is
 * driven by the view model's state.
 */
@Composable
fun OnboardingLongScreen(
    viewModel: OnboardingLongViewModel,
    onEvent: (event: OnboardingLongSingleEvent) -> Unit,
    onError: (error: Throwable) -> Unit
) {
    // This runs on every recomposition, but the LaunchedEffect inside is keyed on Unit.
    // Subscriptions and onStart therefore happen once per entry into composition, not on each step
    // change.
    viewModel.ViewModelEffect(onEvent, onError)
    // The collectAsState overload without an initial value needs a StateFlow. Reading
    // viewState.value below makes the whole function recompose whenever the state changes.
    val viewState = viewModel.stateFlow.collectAsState()

    // When isBackHandlerEnabled is false the handler is inactive, so system back falls through to
    // whatever handler is registered outside this screen.
    BackHandler(
        enabled = viewState.value.isBackHandlerEnabled,
        onBack = viewModel::onBackClick
    )

    when (viewState.value.step) {
        // This step draws nothing, leaving a blank screen until the state moves to another step.
        EMPTY_PROGRESS -> Unit
        WELCOME -> {
            OnboardingWelcomeContent(onGetStartedClick = viewModel::onGetStartedClick)
        }
        NAME -> {
            // Prefilling with the stored name means a user who comes back to this step sees the
            // earlier entry. Confirm and skip go to separate view model methods.
            OnboardingNameContent(
                initialName = viewState.value.name,
                onConfirmClick = viewModel::onNameConfirmClick,
                onSkipClick = viewModel::onNameSkipClick
            )
        }
        PRONOUNS -> {
            OnboardingPronounsContent(
                onPronounsClick = viewModel::onPronounsClick,
                onBackClick = viewModel::onBackClick
            )
        }
        DATE_OF_BIRTH -> {
            OnboardingBirthContent(
                initialDate = viewState.value.dateOfBirth,
                onContinueClick = viewModel::onBirthConfirmClick,
                onBackClick = viewModel::onBackClick
            )
        }
        PERSONALIZATION -> {
            // Pronoun and date of birth are read from state here, so this step shows whatever the
            // PRONOUNS and DATE_OF_BIRTH steps saved.
            OnboardingPersonalizationContent(
                pronoun = viewState.value.pronoun,
                dateOfBirth = viewState.value.dateOfBirth,
                onContinueClick = viewModel::onPersonalizationConfirmClick,
                onBackClick = viewModel::onBackClick
            )
        }
        REASON -> {
            OnboardingReasonsContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_reasons_array,
                    map = { res ->
                        toMutableList().apply {
                            add(
                                ExpandableChoiceItem(res.getString(R.string.onboarding_long_choice_other_option))
                            )
                        }
                    }
                ),
                initialCheckedList = viewState.value.checkedReasonList,
                onContinueClick = viewModel::onReasonListChecked,
                onBackClick = viewModel::onBackClick
            )
        }
        HOW_YOU_HEAR -> {
            OnboardingHearContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_how_hear_array,
                    map = { res ->
                        toMutableList().apply {
                            // Shuffling happens before the "other" item is added, so the array
                            // entries appear in random order while "other" always stays last.
                            shuffle()
                            add(
                                ExpandableChoiceItem(res.getString(R.string.onboarding_long_choice_other_option))
                            )
                        }
                    }
                ),
                initialCheckedList = viewState.value.heardList,
                onContinueClick = viewModel::onHearListChecked,
                onBackClick = viewModel::onBackClick
            )
        }
        HOW_YOU_SPEND -> {
            // No map is given, so this list holds only the array entries and has no expandable
            // "other" option.
            OnboardingSpendContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_spend_array
                ),
                initialCheckedList = viewState.value.spendList,
                onContinueClick = viewModel::onSpendListChecked,
                onBackClick = viewModel::onBackClick
            )
        }
        HOW_OFTEN_LONELINESS -> {
            // This is a single-choice step: a click reports one item at once. No initial selection
            // is passed, so an earlier answer is not shown again after going back.
            OnboardingLonelinessContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_loneliness_array
                ),
                onItemClick = viewModel::onLonelinessClick,
                onBackClick = viewModel::onBackClick
            )
        }
        STATISTICS -> {
            OnboardingStatisticsContent(
                onContinueClick = viewModel::onStatisticsClick,
                onBackClick = viewModel::onBackClick
            )
        }
        COPE_LONELINESS -> {
            // Like MISSING, IDEAL and MANNER, this list gets the same appended "other" entry as
            // REASON.
            OnboardingCopeContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_cope_array,
                    map = { res ->
                        toMutableList().apply {
                            add(
                                ExpandableChoiceItem(res.getString(R.string.onboarding_long_choice_other_option))
                            )
                        }
                    }
                ),
                onItemClick = viewModel::onCopeClick,
                onBackClick = viewModel::onBackClick
            )
        }
        MISSING -> {
            OnboardingMissingContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_missing_array,
                    map = { res ->
                        toMutableList().apply {
                            add(
                                ExpandableChoiceItem(res.getString(R.string.onboarding_long_choice_other_option))
                            )
                        }
                    }
                ),
                onItemClick = viewModel::onMissingClick,
                onBackClick = viewModel::onBackClick
            )
        }
        IDEAL -> {
            // This is the only multi-select step after STATISTICS that restores its earlier
            // answers, through idealList.
            OnboardingIdealContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_ideal_array,
                    map = { res ->
                        toMutableList().apply {
                            add(
                                ExpandableChoiceItem(res.getString(R.string.onboarding_long_choice_other_option))
                            )
                        }
                    }
                ),
                initialCheckedList = viewState.value.idealList,
                onContinueClick = viewModel::onIdealListChecked,
                onBackClick = viewModel::onBackClick
            )
        }
        MANNER -> {
            OnboardingMannerContent(
                itemList = rememberChoiceList(
                    arrayId = R.array.onboarding_long_manner_array,
                    map = { res ->
                        toMutableList().apply {
                            add(
                                ExpandableChoiceItem(res.getString(R.string.onboarding_long_choice_other_option))
                            )
                        }
                    }
                ),
                onItemClick = viewModel::onMannerClick,
                onBackClick = viewModel::onBackClick
            )
        }
        LOADING -> {
            // The loading content decides when its progress is finished and reports it through
            // onProgressEnd. The step that follows is chosen by the view model.
            OnboardingLoadingContent(
                onProgressEnd = viewModel::onProgressEnd,
                onBackClick = viewModel::onBackClick
            )
        }
        CONGRATULATIONS -> {
            OnboardingCongratulationsContent(
                onContinueClick = viewModel::onCongratulationsClick,
                onBackClick = viewModel::onBackClick
            )
        }
    }
}

/**
 * This is an extension on the view model so that it can reach eventFlow, errorFlow and onStart
 * directly. It has to run inside a composition.
 */
@Composable
private fun OnboardingLongViewModel.ViewModelEffect(
    onEvent: (event: OnboardingLongSingleEvent) -> Unit,
    onError: (throwable: Throwable) -> Unit
) {
    // The scope belongs to this composition. Collectors launched in it keep running after the
    // LaunchedEffect block returns, and they are cancelled only when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        // launchIn starts collection in a new coroutine and returns at once, so both flows are
        // collected at the same time rather than one after the other.
        eventFlow.onEach { event ->
            onEvent(event)
        }.launchIn(scope)

        errorFlow.onEach { error ->
            onError(error)
        }.launchIn(scope)

        // Suspending here gives the two collector coroutines a chance to start before onStart
        // runs. Otherwise, events emitted immediately by onStart could arrive before anything is
        // collecting.
        delay(1)
        // onStart is called once per composition entry, always after both subscriptions have been
        // launched.
        onStart()
    }
}
