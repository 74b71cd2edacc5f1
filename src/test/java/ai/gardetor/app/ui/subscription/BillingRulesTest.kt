/*
 * Checks the billing and energy rules through BillingInteractor and the user interactor. A
 * purchase grants premium only when paid. An energy pack credits its energy once and only when
 * paid. Daily energy accrual depends on the day count and on premium. The android_abStore flag is
 * written in init, before billing is built. Adapty's paid flag is reset after each test.
 */
package ai.gardetor.app.ui.subscription

import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.repository.PurchasesRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UsersEnergyDataSource
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import android.app.Activity
import androidx.room.Room
import com.adapty.Adapty
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The billing and energy rules through the app's own classes, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingRulesTest {
    private val backend = BackendFixture("user-" + java.util.UUID.randomUUID())
    private val user = backend.userInteractor
    private val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).build()

    /**
     * Kotlin runs property initializers and init blocks in textual order. So this flag is in the
     * config preferences before the RemoteConfigInteractor and BillingInteractor below are built.
     */
    init {
        ConfigSharedPreferencesDataSource(backend.context).putBoolean("android_abStore", true)
    }

    private val billing = BillingInteractor(
        user,
        RemoteConfigInteractor(backend.preferences, ConfigSharedPreferencesDataSource(backend.context)),
        PurchasesRepositoryImpl(PurchasesCloudDataSource(), database.purchasesDao()),
    ).apply { context = Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After
    fun tearDown() {
        Adapty.setUserPaidForTesting(false)
        database.close()
        backend.stop()
    }

    @Test
    fun premiumComesFromThePremiumAccessLevelOnly() = runBlocking {
        // Takes the first plan the general paywall offers.
        val plan = billing.getPaywallData("general").first().productsList.first()
        billing.purchaseProduct(plan).first()
        billing.restorePurchase().first()
        // Neither an unpaid purchase nor a restore grants premium.
        assertFalse(user.isPremium)

        Adapty.setUserPaidForTesting(true)
        assertEquals(PurchaseInfo.Lifetime, billing.purchaseProduct(plan).first())
        assertTrue(user.isPremium)
    }

    @Test
    fun energyPackAddsItsEnergyOnceAndOnlyWhenPaid() = runBlocking {
        // Collecting the flow to completion creates the energy account before anything reads it.
        user.initEnergyAccount().collect()
        val pack = billing.getPaywallData("energy").first().productsList.single { it.vendorProductId == "energy_pack_300" }

        assertEquals(PurchaseInfo.Unknown, billing.purchaseProduct(pack).first())
        // An unpaid pack purchase returns Unknown and credits nothing.
        assertEquals(0, user.getUserDataFlow().value.energy!!.energy)

        Adapty.setUserPaidForTesting(true)
        assertEquals(PurchaseInfo.Energy(300), billing.purchaseProduct(pack).first())
        // Re-running initBilling after the paid purchase must leave the balance at 300, not credit
        // the pack a second time.
        billing.initBilling().first()
        assertEquals(300, user.getUserDataFlow().value.energy!!.energy)
    }

    @Test
    fun dailyEnergyIs200OnTheFirstDayThenFollowsTheStreakAndDoublesForPremium() = runBlocking {
        user.initEnergyAccount().collect()
        // The first accrual gives 200. A second read the same day returns null because there is
        // nothing more to accrue.
        assertEquals(200, user.getAccrualEnergy()!!.energy)
        assertNull(user.getAccrualEnergy())

        val energy = UsersEnergyDataSource()
        // Moves lastAccrualTimestamp back 86,400 seconds, one day, and sets dayCount. It then
        // refetches and returns the new accrual's energy, or null if there is none.
        suspend fun accrueAfterYesterdayOnDay(day: Int): Int? {
            val account = energy.getEnergy(user.getUserId())
            energy.updateEnergyAccount(user.getUserId(), account.copy(lastAccrualTimestamp = account.lastAccrualTimestamp - 86_400, dayCount = day))
            user.fetchEnergyFromRemote()
            return user.getAccrualEnergy()?.energy
        }
        // Day 1 gives 30 and day 6 gives 50. With premium forced on, day 6 gives 100, twice the
        // 50.
        assertEquals(30, accrueAfterYesterdayOnDay(1))
        assertEquals(50, accrueAfterYesterdayOnDay(6))
        backend.preferences.forcePremium = true
        assertEquals(100, accrueAfterYesterdayOnDay(6))
    }
}
