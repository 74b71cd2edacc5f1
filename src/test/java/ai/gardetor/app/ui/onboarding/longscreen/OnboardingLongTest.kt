/*
 * Walks OnboardingLongViewModel through the long onboarding. It checks each step transition, that
 * the name, pronouns and birth date reach the user's Firestore profile document, and the closing
 * events: paywall, bot creation, then chat. The test shares userInteractor and a
 * UserProfileInteractorImpl with the view model, so assertions read the state the view model
 * wrote. Events are collected from construction into events on a Main.immediate scope. step() runs
 * one action, idles the main looper and returns the new step. The last test feeds the same answers
 * through the Compose screen in a Robolectric activity.
 */
package ai.gardetor.app.ui.onboarding.longscreen

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.repository.UserProfileRepositoryImpl
import ai.gardetor.app.data.source.remote.cloud.UserProfileCloudDataSourceImpl
import ai.gardetor.app.domain.interactor.UserProfileInteractorImpl
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.ui.onboarding.longscreen.analytics.OnboardingAnalyticsPlugin
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem.SimpleChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongSingleEvent
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongStep
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.ui.onboarding.longscreen.screen.OnboardingLongScreen
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.time.ZoneOffset
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingLongTest {
    /**
     * The fixed user id lets the tests open the profile document by name.
     */
    private val backend = BackendFixture("onboarding-user")
    private val userInteractor = backend.userInteractor
    private val profileInteractor = UserProfileInteractorImpl(
        userInteractor, UserProfileRepositoryImpl(UserProfileCloudDataSourceImpl(), backend.preferences)
    )
    private val viewModel = OnboardingLongViewModel(
        profileInteractor, userInteractor, OnboardingAnalyticsPlugin(AnalyticsService(userInteractor))
    )
    private val events = mutableListOf<OnboardingLongSingleEvent>()
    /**
     * Main.immediate starts the collector during construction, before any test action, so every
     * emitted event lands in events. tearDown cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).apply {
        launch { viewModel.eventFlow.collect { events += it } }
    }

    /**
     * Empty rule, because the activity is built by hand with Robolectric and given content through
     * setContent.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    /**
     * Idling after the action lets work posted to the main looper finish before the step is read.
     */
    private fun step(action: OnboardingLongViewModel.() -> Unit): OnboardingLongStep {
        viewModel.action()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.step
    }

    @Test
    fun walkSavesProfileAndEndsInChatAfterBotCreation() = runBlocking {
        profileInteractor.refreshProfile()
        // One choice is reused for every question. List handlers take the list, and single-choice
        // handlers take answer[0].
        val answer = listOf(SimpleChoiceItem("a"))

        assertEquals(OnboardingLongStep.WELCOME, step { onStart() })
        assertEquals(OnboardingLongStep.NAME, step { onGetStartedClick() })
        assertEquals(OnboardingLongStep.PRONOUNS, step { onNameConfirmClick("Ann") })
        assertEquals(OnboardingLongStep.DATE_OF_BIRTH, step { onPronounsClick(Pronoun.SHE) })
        assertEquals(OnboardingLongStep.PERSONALIZATION, step { onBirthConfirmClick(LocalDate.of(2000, 1, 1)) })

        val profile = UserProfileCloudDataSourceImpl().getProfileDocument("onboarding-user").get().await()
        assertEquals("Ann", profile.getString("name"))
        assertEquals("Ann", profileInteractor.getUserName())
        assertEquals("she/her", profile.getString("pronouns"))
        // 946684800 is 10957 days × 86400 seconds, the epoch second of 2000-01-01 at midnight UTC.
        // So the birth date is stored in seconds at UTC midnight.
        assertEquals(946684800L, profile.getLong("dateOfBirth"))

        assertEquals(OnboardingLongStep.REASON, step { onPersonalizationConfirmClick() })
        assertEquals(OnboardingLongStep.HOW_YOU_HEAR, step { onReasonListChecked(answer) })
        assertEquals(OnboardingLongStep.HOW_YOU_SPEND, step { onHearListChecked(answer) })
        assertEquals(OnboardingLongStep.HOW_OFTEN_LONELINESS, step { onSpendListChecked(answer) })
        assertEquals(OnboardingLongStep.STATISTICS, step { onLonelinessClick(answer[0]) })
        assertEquals(OnboardingLongStep.COPE_LONELINESS, step { onStatisticsClick() })
        assertEquals(OnboardingLongStep.MISSING, step { onCopeClick(answer[0]) })
        assertEquals(OnboardingLongStep.IDEAL, step { onMissingClick(answer[0]) })
        assertEquals(OnboardingLongStep.MANNER, step { onIdealListChecked(answer) })
        assertEquals(OnboardingLongStep.LOADING, step { onMannerClick(answer[0]) })
        assertEquals(OnboardingLongStep.CONGRATULATIONS, step { onProgressEnd() })
        // Reaching congratulations has already marked the promo as redeemed.
        assertTrue(userInteractor.isPromoRedeemed())
        // back from congratulations skips the loading step
        assertEquals(OnboardingLongStep.MANNER, step { onBackClick() })
        // Replays the manner answer and the progress end, which returns the walk to
        // CONGRATULATIONS.
        step { onMannerClick(answer[0]); onProgressEnd() }

        // Congratulations opens the onboarding paywall, and closing that paywall asks for bot
        // creation.
        step { onCongratulationsClick() }
        assertEquals(OnboardingLongSingleEvent.ShowPaywall(PaywallPlaces.ONBOARDING), events.last())
        step { onPaywallClosed() }
        assertEquals(OnboardingLongSingleEvent.ShowBotCreation, events.last())

        // Positional arguments; the bot is custom and owned by "onboarding-user".
        val bot = Bot(
            "bot-1", "Nora", true, true, null, null, null, Pronoun.SHE, emptyList(), emptyList(),
            null, "onboarding-user", BotType.CUSTOM, null, 0L, "bot-1", "bot-1"
        )
        // Reporting the bot emits nothing new; the last event is still the earlier
        // ShowBotCreation.
        step { onBotCreated(bot) }
        assertEquals(OnboardingLongSingleEvent.ShowBotCreation, events.last())
        // The next onStart after creation shows the after-creation paywall, and onboarding is not
        // yet marked as shown.
        step { onStart() }
        assertEquals(OnboardingLongSingleEvent.ShowPaywall(PaywallPlaces.AFTER_BOT_CREATION), events.last())
        assertFalse(userInteractor.hasShownOnboarding())
        step { onPaywallClosed() }
        // Only closing that paywall opens the chat with the new bot and marks onboarding as shown.
        assertEquals(OnboardingLongSingleEvent.ShowChat(bot), events.last())
        assertTrue(userInteractor.hasShownOnboarding())
    }

    @Test
    fun finishedOnboardingGoesStraightToBotCreation() {
        userInteractor.clearPremiumCache()

        // In this state, onStart skips every question: the step is EMPTY_PROGRESS and
        // ShowBotCreation is the only event.
        assertEquals(OnboardingLongStep.EMPTY_PROGRESS, step { onStart() })
        assertEquals(listOf(OnboardingLongSingleEvent.ShowBotCreation), events)
    }

    @Test
    fun screenTakesNamePronounAndBirthDateFromTheUser() {
        runBlocking { profileInteractor.refreshProfile() }
        // setup() drives the activity to resumed before the screen is set as its content.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme { OnboardingLongScreen(viewModel, onEvent = {}, onError = {}) }
        }

        compose.waitUntil { viewModel.state.step == OnboardingLongStep.WELCOME }
        compose.onNodeWithText("Get started").performClick()
        // The spaces are intentional: the profile below stores plain "Ann", so the entered name is
        // trimmed on the way to the profile.
        compose.onNode(hasSetTextAction()).performTextInput("  Ann ")
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil { viewModel.state.step == OnboardingLongStep.PRONOUNS }
        compose.onNodeWithText("she/her").performClick()
        compose.waitUntil { viewModel.state.step == OnboardingLongStep.DATE_OF_BIRTH }
        // Continue without picking a date. The value stored below is the default, today minus 18
        // years at UTC midnight, in epoch seconds.
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil { viewModel.state.step == OnboardingLongStep.PERSONALIZATION }

        val profile = runBlocking {
            UserProfileCloudDataSourceImpl().getProfileDocument("onboarding-user").get().await()
        }
        assertEquals("Ann", profile.getString("name"))
        assertEquals(Pronoun.SHE, profileInteractor.getPronoun())
        assertEquals(LocalDate.now().minusYears(18).atStartOfDay(ZoneOffset.UTC).toEpochSecond(), profile.getLong("dateOfBirth"))
    }
}
