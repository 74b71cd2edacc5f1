/*
 * Drives BotProfileViewModel directly for user-1 to check two rules. A bot's gallery stays
 * blurred, and clicks open the premium dialog, until a purchase is restored. The context menu
 * offers edit and delete only for a bot the user owns. The view models are built over real
 * interactors sharing one in-memory Room database and the fixture's backend. Single events are
 * gathered into one list by a collector started before initViewModel. Paged results are pulled
 * through an AsyncPagingDataDiffer while the Robolectric main looper is idled by hand.
 */
package ai.gardetor.app.ui.botprofile

import ai.gardetor.app.ModoProvider
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.data.BackendFixture
import ai.gardetor.app.data.repository.ChatsRepositoryImpl
import ai.gardetor.app.data.repository.PurchasesRepositoryImpl
import ai.gardetor.app.data.source.local.AppDatabase
import ai.gardetor.app.data.source.remote.cloud.ChatsCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.PurchasesCloudDataSource
import ai.gardetor.app.data.source.remote.cloud.UserHistoryCloudDataSourceImpl
import ai.gardetor.app.domain.interactor.RemoteConfigInteractor
import ai.gardetor.app.domain.interactor.chats.ChatsInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.BotsInteractor
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import ai.gardetor.app.ui.botprofile.analytics.BotProfileAnalyticsPlugin
import ai.gardetor.app.ui.botprofile.model.BotProfilePicture
import ai.gardetor.app.ui.botprofile.model.BotProfileSingleEvent
import ai.gardetor.app.ui.chat.model.ContextMenuItem
import ai.gardetor.app.ui.router.GlobalRouter
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.ItemSnapshotList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import com.adapty.Adapty
import com.github.terrakok.modo.Modo
import com.github.terrakok.modo.ModoReducer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BotProfileRulesTest.NavigationApp::class)
class BotProfileRulesTest {
    /** Holds the navigation the router drives, as the app does. */
    class NavigationApp : Application(), ModoProvider {
        override val modo = Modo(ModoReducer())
    }

    private val backend = BackendFixture("user-1")
    /**
     * allowMainThreadQueries lets DAO calls made on the Robolectric main thread succeed instead of
     * throwing.
     */
    private val database = Room.inMemoryDatabaseBuilder(backend.context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val remoteConfig = RemoteConfigInteractor(backend.preferences, ConfigSharedPreferencesDataSource(backend.context))
    /**
     * A single billing interactor is shared by every view model profileOf builds, so a purchase
     * restored through it is seen by any profile created afterwards.
     */
    private val billing = BillingInteractor(backend.userInteractor, remoteConfig, PurchasesRepositoryImpl(PurchasesCloudDataSource(), database.purchasesDao()))
    private val bots = BotsInteractor(
        backend.userInteractor,
        ChatsInteractor(backend.userInteractor, ChatsRepositoryImpl(backend.botServiceApi, ChatsCloudDataSource(), database.chatsDao()), UserHistoryCloudDataSourceImpl(backend.context)),
        backend.botsRepository(),
    )
    /**
     * Holds every single event from every view model created in a test, in arrival order; the
     * assertions read the last one.
     */
    private val events = mutableListOf<BotProfileSingleEvent>()

    @After
    fun tearDown() {
        // The paid flag is reset after each test, so a purchase granted in one test does not carry
        // into the next.
        Adapty.setUserPaidForTesting(false)
        database.close()
        backend.stop()
    }

    private fun profileOf(bot: Bot) = BotProfileViewModel(
        SavedStateHandle(mapOf("BOT_ARG" to bot)), GlobalRouter(backend.context), backend.userInteractor, billing, bots,
        BotProfileAnalyticsPlugin(AnalyticsService(backend.userInteractor)), remoteConfig,
    ).apply {
        // Collection starts on Unconfined before initViewModel, so events emitted during
        // initialisation are not missed.
        kotlinx.coroutines.GlobalScope.launch(Dispatchers.Unconfined) { eventFlow.collect { events += it } }
        initViewModel()
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 10 ms between checks, about four
     * seconds in all. On timeout it returns quietly and leaves the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The gallery as the screen's grid holds it once its first page is in. */
    private suspend fun BotProfileViewModel.loadedGallery(): ItemSnapshotList<BotProfilePicture> {
        // Pictures are compared by equality for both identity and contents, which is enough here
        // because the test reads the snapshot rather than the update callbacks.
        val same = object : DiffUtil.ItemCallback<BotProfilePicture>() {
            override fun areItemsTheSame(a: BotProfilePicture, b: BotProfilePicture) = a == b
            override fun areContentsTheSame(a: BotProfilePicture, b: BotProfilePicture) = a == b
        }
        val ignore = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        // Both dispatchers are Unconfined, so the differ does its work on the thread that submits
        // the data.
        val differ = AsyncPagingDataDiffer(same, ignore, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val data = galleryFlow.first()
        // submitData suspends for as long as the paging stream is live, so it runs in its own job,
        // which is cancelled once the first page has items.
        val job = kotlinx.coroutines.GlobalScope.launch(Dispatchers.Unconfined) { differ.submitData(data) }
        waitFor { differ.itemCount > 0 }
        job.cancel()
        return differ.snapshot()
    }

    @Test
    fun galleryStaysBlurredBehindThePaywallUntilTheUserPays() = runBlocking {
        val daniela = backend.botsRepository().fetchBotById("1")!!

        val unpaid = profileOf(daniela)
        val blurred = unpaid.loadedGallery()
        // Bot 1, as the fixture serves it, has three pictures, and all of them are blurred for a
        // user who has not paid.
        assertEquals(3, blurred.size)
        assertTrue(blurred.all { it!!.isBlurred })
        unpaid.onPictureClicked(0, blurred[0]!!, blurred)
        waitFor { events.isNotEmpty() }
        // A click on a blurred picture yields ShowPremiumDialog instead of opening the viewer.
        assertEquals(BotProfileSingleEvent.ShowPremiumDialog, events.last())

        // the billing stand-in grants the purchase only on the test's word; the app restores it
        Adapty.setUserPaidForTesting(true)
        // first() waits for the restore flow's first emission, so the purchase is recorded before
        // the second profile is built.
        billing.restorePurchase().first()
        val paid = profileOf(daniela)
        val clear = paid.loadedGallery()
        assertTrue(clear.none { it!!.isBlurred })
        // A click on index 1 of the clear gallery opens the viewer at that index with all three
        // pictures.
        paid.onPictureClicked(1, clear[1]!!, clear)
        waitFor { events.last() is BotProfileSingleEvent.ShowPicture }
        val shown = events.last() as BotProfileSingleEvent.ShowPicture
        assertEquals(3, shown.picturesList.size)
        assertEquals(1, shown.index)
    }

    @Test
    fun onlyTheOwnerMayEditOrDeleteTheBotOthersMayReportIt() = runBlocking {
        // The bot is created under user-1, the same user the fixture runs as, so the profile
        // treats it as owned.
        val own = backend.botsRepository().createCustomBot(
            "user-1", true, "http://127.0.0.1/files/o.png", "", BotEmotion.JOY, "Olga", Pronoun.SHE,
            listOf("I knit"), "Fay", "custom", "olga_chat_id",
        )
        val stranger = backend.botsRepository().fetchBotById("2")!!

        val ownProfile = profileOf(own)
        // actionsList is read straight after initViewModel without waiting, so it must already be
        // set by then.
        assertEquals(listOf(ContextMenuItem.CLEAR, ContextMenuItem.EDIT, ContextMenuItem.DELETE_BOT), ownProfile.state.actionsList)
        val strangerProfile = profileOf(stranger)
        // A bot from another owner gets report and delete-chat in place of edit and delete-bot;
        // clear is offered in both cases.
        assertEquals(listOf(ContextMenuItem.CLEAR, ContextMenuItem.REPORT_INAPPROPRIATE, ContextMenuItem.DELETE_CHAT), strangerProfile.state.actionsList)
    }
}
