/*
 * Checks that the preferences screen, the profile sheet and the main paywall share state through
 * their view models. One UserProfileInteractorImpl carries name and pronoun edits from
 * PreferencesViewModel to PreferencesUserInfoViewModel. One BillingInteractor ties
 * SubscriptionViewModel purchases to the subscribed flag PreferencesViewModel shows. Each instance
 * gets a random user and its own in-memory database. tearDown resets Adapty's test paid flag, so a
 * paid state set in one test does not reach the next.
 */
package ai.gardetor.app.ui.preferences

import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.repository.PurchasesRepositoryImpl
import ai.gardetor.app.data.repository.UserProfileRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserProfileCloudDataSourceImpl
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.interactor.UserProfileInteractorImpl
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import ai.gardetor.app.ui.preferences.bottomsheet.PreferencesUserInfoViewModel
import ai.gardetor.app.ui.subscription.SubscriptionViewModel
import ai.gardetor.app.ui.subscription.analytics.SubscriptionAnalyticsPlugin
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.ui.subscription.model.SubscribeDialogSingleEvent
import android.app.Activity
import android.os.Looper
import androidx.room.Room
import com.adapty.Adapty
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Preferences, the profile sheet and the main paywall through their view models, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountViewModelsTest {
    private val backend = BackendFixture("user-" + java.util.UUID.randomUUID())
    private val user = backend.userInteractor
    private val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).build()
    private val profile = UserProfileInteractorImpl(user, UserProfileRepositoryImpl(UserProfileCloudDataSourceImpl(), backend.preferences))
    /**
     * Billing is given a resumed Robolectric activity as its context before any test uses it.
     */
    private val billing = BillingInteractor(
        user,
        RemoteConfigInteractor(backend.preferences, ConfigSharedPreferencesDataSource(backend.context)),
        PurchasesRepositoryImpl(PurchasesCloudDataSource(), database.purchasesDao()),
    ).apply { context = Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Collects paywall events on the main thread. tearDown cancels it.
     */
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        Adapty.setUserPaidForTesting(false)
        database.close()
        backend.stop()
    }

    @Test
    fun nameAndPronounsChangedInPreferencesShowInTheProfileSheet() {
        runBlocking { profile.refreshProfile() } // as the app's start does
        val preferences = PreferencesViewModel(billing, user, profile)
        preferences.onUserNameChanged("Ann")
        preferences.onUserPronounsChanged(Pronoun.SHE)
        // The changes land asynchronously, so the test polls until both show in the preferences
        // state.
        idleUntil { preferences.state.userName == "Ann" && preferences.state.userPronoun == Pronoun.SHE }

        // State is read right after construction, with no idling, so the sheet must take name and
        // pronoun from the interactor's current values.
        val sheet = PreferencesUserInfoViewModel(profile, AnalyticsService(user)).state
        assertEquals("Ann", sheet.userName)
        assertEquals(Pronoun.SHE, sheet.userPronoun)
        assertEquals("Ann", PreferencesViewModel(billing, user, profile).state.userName)
    }

    @Test
    fun paywallShowsItsPlansPurchaseStaysUnpaidAndATestPaidUserBecomesSubscribed() {
        val preferences = PreferencesViewModel(billing, user, profile)
        val paywall = SubscriptionViewModel(billing, SubscriptionAnalyticsPlugin(AnalyticsService(user)))
        val events = mutableListOf<SubscribeDialogSingleEvent>()
        // The paywall's events are collected into events from here on; the test starts collecting
        // before initViewModel.
        paywall.eventFlow.onEach { events += it }.launchIn(scope)

        paywall.initViewModel(AnalyticsService.PaywallType.MAIN, PaywallPlaces.GENERAL)
        idleUntil { paywall.state.paywallData != null }
        // The main paywall offers exactly these two plans, weekly then yearly.
        assertEquals(listOf("premium_weekly", "premium_yearly"), paywall.state.paywallData!!.productsList.map { it.vendorProductId })

        paywall.buySelected()
        idleUntil { events.isNotEmpty() }
        assertEquals(SubscribeDialogSingleEvent.ReturnResult(PurchaseInfo.Unknown), events.last())
        // An unpaid purchase returns Unknown and leaves the user without premium, in both the
        // interactor and the preferences state.
        assertFalse(user.isPremium || preferences.state.isSubscribed)

        Adapty.setUserPaidForTesting(true)
        // Index 1 is premium_yearly in the plan list above. With the paid flag set, the purchase
        // yields Lifetime and the preferences screen turns subscribed.
        paywall.selectPlan(1)
        paywall.buySelected()
        idleUntil { preferences.state.isSubscribed }
        assertEquals(SubscribeDialogSingleEvent.ReturnResult(PurchaseInfo.Lifetime), events.last())
    }

    /**
     * Makes up to 400 attempts with 25 ms sleeps, about ten seconds, and calls fail if the
     * condition never holds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("condition not reached")
    }
}
