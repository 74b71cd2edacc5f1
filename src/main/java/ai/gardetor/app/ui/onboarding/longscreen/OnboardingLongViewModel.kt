/*
 * Runs a multi-step onboarding questionnaire in which each screen callback tracks analytics, may
 * record the answer in the view state, and moves the state to the next step. Name, pronoun and
 * birth date are saved through the profile interactor inside coroutines, so their step advances
 * only after the save returns without throwing, and failures go to handleError. After
 * congratulations a paywall event is sent, and the paywall place is remembered so that
 * onPaywallClosed can route to bot creation, a chat or the main tab. Results from bot creation
 * come through onBotCreated and are held as a pending event until the next onStart sends it.
 */
package ai.gardetor.app.ui.onboarding.longscreen

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.domain.interactor.UserProfileInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.service.UserInteractor
import ai.gardetor.app.ui.onboarding.longscreen.analytics.OnboardingAnalyticsPlugin
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongSingleEvent
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongViewState
import ai.gardetor.app.ui.onboarding.longscreen.model.previousStep
import ai.gardetor.app.ui.subscription.model.PaywallPlaces

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import java.time.LocalDate
import java.time.ZoneId

import kotlinx.coroutines.launch

/**
 * Starts from a default OnboardingLongViewState, and the first onStart either sets WELCOME or
 * leaves for bot creation.
 */
@HiltViewModel
class OnboardingLongViewModel @Inject constructor(
    private val userProfileInteractor: UserProfileInteractor,
    private val userInteractor: UserInteractor,
    private val analyticsPlugin: OnboardingAnalyticsPlugin
) : BaseViewModel<OnboardingLongViewState, OnboardingLongSingleEvent>(OnboardingLongViewState()) {

    /**
     * Holds the last place passed to showPaywall, which decides what onPaywallClosed does; while
     * it is still null, closing a paywall sends nothing.
     */
    private var paywallPlaces: PaywallPlaces? = null
    /**
     * Holds the bot from onBotCreated and is read only when the post-creation paywall closes, to
     * choose between the chat and the main tab.
     */
    private var bot: Bot? = null
    // Event kept until the next onStart, e.g. after returning from bot creation
    private var pendingEvent: OnboardingLongSingleEvent? = null
    /**
     * Makes the start logic in initOnboarding run on the first onStart only, so later starts just
     * flush the pending event.
     */
    private var initPending = true

    /**
     * Initialisation runs before dispatch, so on the first start the promo check's event is sent
     * ahead of any queued one.
     */
    fun onStart() {
        initOnboarding()
        dispatchPendingEvent()
    }

    private fun initOnboarding() {
        if (initPending) {
            initPending = false
            // A redeemed promo skips the questionnaire and opens bot creation, and the step keeps
            // its default value.
            if (userInteractor.isPromoRedeemed()) {
                sendSingleEvent(OnboardingLongSingleEvent.ShowBotCreation)
            } else {
                analyticsPlugin.trackFirstScreenViewed()
                updateState { copy(step = OnboardingLongStep.WELCOME) }
            }
        }
    }

    private fun dispatchPendingEvent() {
        // The field is cleared after sending, so each queued event is delivered once.
        pendingEvent?.let {
            sendSingleEvent(it)
            pendingEvent = null
        }
    }

    fun onBackClick() {
        updateState { copy(step = step.previousStep) }
    }

    fun onGetStartedClick() {
        analyticsPlugin.trackNameViewed()
        updateState { copy(step = OnboardingLongStep.NAME) }
    }

    /**
     * If updateUserName throws, the state is left unchanged, so the user stays on the name step.
     */
    fun onNameConfirmClick(name: String) {
        viewModelScope.launch {
            try {
                userProfileInteractor.updateUserName(name)
                updateState { copy(step = OnboardingLongStep.PRONOUNS, name = name) }
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    fun onNameSkipClick() {
        analyticsPlugin.trackNameSkipped()
        // Skipping saves an empty name through the same path, so it also advances to PRONOUNS only
        // if that save succeeds.
        onNameConfirmClick("")
    }

    fun onPronounsClick(pronoun: Pronoun) {
        viewModelScope.launch {
            try {
                userProfileInteractor.updatePronoun(pronoun)
                analyticsPlugin.trackPronouns(pronoun.pronoun)
                analyticsPlugin.trackDateViewed()
                updateState { copy(step = OnboardingLongStep.DATE_OF_BIRTH, pronoun = pronoun) }
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    fun onBirthConfirmClick(date: LocalDate) {
        viewModelScope.launch {
            try {
                // Uses midnight in UTC rather than the device zone, so the stored seconds are
                // always a whole multiple of 86400 for a given date.
                val formattedDate = date.atStartOfDay(ZoneId.of("UTC")).toEpochSecond()
                userProfileInteractor.updateTimestamp(formattedDate)
                analyticsPlugin.trackPersonalizationViewed()
                updateState {
                    copy(
                        step = OnboardingLongStep.PERSONALIZATION,
                        dateOfBirth = date
                    )
                }
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    fun onPersonalizationConfirmClick() {
        updateState { copy(step = OnboardingLongStep.REASON) }
    }

    fun onReasonListChecked(itemList: List<OnboardingChoiceItem>) {
        // Analytics gets only the labels, while the full items are kept in the state.
        analyticsPlugin.trackMainReason(itemList.map { it.label })
        updateState { copy(step = OnboardingLongStep.HOW_YOU_HEAR, checkedReasonList = itemList) }
    }

    fun onHearListChecked(itemList: List<OnboardingChoiceItem>) {
        analyticsPlugin.trackHowHearAbout(itemList.map { it.label })
        updateState { copy(step = OnboardingLongStep.HOW_YOU_SPEND, heardList = itemList) }
    }

    fun onSpendListChecked(itemList: List<OnboardingChoiceItem>) {
        analyticsPlugin.trackSpendFreeTime(itemList.map { it.label })
        updateState {
            copy(
                step = OnboardingLongStep.HOW_OFTEN_LONELINESS,
                spendList = itemList
            )
        }
    }

    /**
     * The single-choice answers from here through onMannerClick are only tracked and are not
     * stored in the state.
     */
    fun onLonelinessClick(item: OnboardingChoiceItem) {
        analyticsPlugin.trackFeelLoneliness(item.label)
        analyticsPlugin.trackStatisticViewed()
        updateState { copy(step = OnboardingLongStep.STATISTICS) }
    }

    fun onStatisticsClick() {
        updateState { copy(step = OnboardingLongStep.COPE_LONELINESS) }
    }

    fun onCopeClick(item: OnboardingChoiceItem) {
        analyticsPlugin.trackCopeWithLoneliness(item.label)
        updateState { copy(step = OnboardingLongStep.MISSING) }
    }

    fun onMissingClick(item: OnboardingChoiceItem) {
        analyticsPlugin.trackMissingInCommunications(item.label)
        updateState { copy(step = OnboardingLongStep.IDEAL) }
    }

    fun onIdealListChecked(itemList: List<OnboardingChoiceItem>) {
        analyticsPlugin.trackIdealPartner(itemList.map { it.label })
        updateState { copy(step = OnboardingLongStep.MANNER, idealList = itemList) }
    }

    fun onMannerClick(item: OnboardingChoiceItem) {
        analyticsPlugin.trackWhatManner(item.label)
        analyticsPlugin.trackLoadingShown()
        updateState { copy(step = OnboardingLongStep.LOADING) }
    }

    fun onProgressEnd() {
        // The premium cache is cleared just before congratulations, ahead of the paywall that
        // follows.
        userInteractor.clearPremiumCache()
        analyticsPlugin.trackCongratulationsShown()
        updateState { copy(step = OnboardingLongStep.CONGRATULATIONS) }
    }

    fun onCongratulationsClick() {
        analyticsPlugin.trackCustomBotCreateTapped()
        analyticsPlugin.trackOnboardingStarted()
        // Sets EMPTY_PROGRESS and then sends the paywall event.
        updateState { copy(step = OnboardingLongStep.EMPTY_PROGRESS) }
        sendSingleEvent(showPaywall(PaywallPlaces.ONBOARDING))
    }

    /**
     * As a side effect it records the place, so every paywall event built here also sets what
     * onPaywallClosed will do next.
     */
    private fun showPaywall(paywallPlaces: PaywallPlaces): OnboardingLongSingleEvent {
        this.paywallPlaces = paywallPlaces
        return OnboardingLongSingleEvent.ShowPaywall(paywallPlaces)
    }

    fun onPaywallClosed() {
        when (paywallPlaces) {
            PaywallPlaces.ONBOARDING -> sendSingleEvent(OnboardingLongSingleEvent.ShowBotCreation)
            // After bot creation the session cache is cleared, then the chat opens with the stored
            // bot, or the main tab opens when the bot is null.
            PaywallPlaces.AFTER_BOT_CREATION -> {
                userInteractor.clearSessionCache()
                sendSingleEvent(
                    bot?.let { bot ->
                        OnboardingLongSingleEvent.ShowChat(bot)
                    } ?: OnboardingLongSingleEvent.ShowMainTab
                )
            }

            else -> Unit
        }
    }

    /**
     * A non-null bot dismisses the subscription dialog and queues the post-creation paywall, while
     * a null bot queues Close. The event waits for the next onStart, but showPaywall sets the
     * paywall place right away.
     */
    fun onBotCreated(bot: Bot?) {
        this.bot = bot
        pendingEvent = bot?.let {
            userInteractor.dismissSubscriptionDialog()
            showPaywall(PaywallPlaces.AFTER_BOT_CREATION)
        } ?: OnboardingLongSingleEvent.Close
    }
}
