package ai.gardetor.app

import ai.gardetor.app.core.system.createToken
import ai.gardetor.app.ui.main.MainActivity
import ai.gardetor.backendstub.BackendStub
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part of a start, for tests and the launcher: the backend stand-in on loopback, the
 * app pointed at it, then MainActivity launched the way the launcher icon or a link would.
 */
object AppStart {
    /**
     * Read on each use, since each Robolectric test gets a new application.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Starts the backend stand-in once (a free loopback port) and points the app's clients at it. */
    fun backend(): Int {
        // Port 0 lets the system pick a free port; a stub already running is reused, as it
        // outlives one test.
        val port = if (BackendStub.port() > 0) BackendStub.port() else BackendStub.start(0)
        // commit writes synchronously, so the port is stored before the activity is built.
        context.getSharedPreferences("ai.gardetor.app.system", 0).edit().putInt("backend_port", port).commit()
        return port
    }

    /** A call on the backend stand-in as the app's user; returns the body. */
    fun standIn(method: String, path: String, body: String? = null): String {
        val user = ApplicationProvider.getApplicationContext<App>().userInteractor.getUserId()
        val connection = URL(BackendStub.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // The token is made for the app's current user, so the stub sees the same user as the app.
        connection.setRequestProperty("Authorization", "Bearer ${createToken(user)}")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws on reading the body of an error status, so a failed call fails
        // the caller.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** The events the analytics client holds (its store, by reflection: the SDK has no reader). */
    @Suppress("UNCHECKED_CAST")
    fun recordedEvents(): List<JSONObject> {
        // Reaches the private dbHelper field and getEvents method by name; a rename inside the SDK
        // breaks this at runtime.
        val store = AmplitudeClient::class.java.getDeclaredField("dbHelper").apply { isAccessible = true }.get(Amplitude.getInstance())
        return store.javaClass.getDeclaredMethod("getEvents", Long::class.java, Long::class.java)
            .apply { isAccessible = true }.invoke(store, -1L, -1L) as List<JSONObject>
    }

    /** A user who has been through onboarding before. */
    fun returningUser() {
        context.getSharedPreferences("APP_PREFERENCES", 0).edit().putBoolean("KEY_ONBOARDING", true).commit()
    }

    /** A device that reaches its server: the active network has the INTERNET and VALIDATED capabilities. */
    private fun online() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** Launches MainActivity online, with a deep link if given, and runs until its first screen is shown. */
    fun launch(uri: Uri? = null): ActivityController<MainActivity> {
        // Set up before the activity is built, so its first requests already go to BackendStub
        // while online.
        backend()
        online()
        val intent = Intent(context, MainActivity::class.java).setData(uri)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Not asserted: if no screen appears this returns after the timeout and the callers' casts
        // fail.
        idleUntil { controller.get().currentScreen() != null }
        return controller
    }

    /** Runs the main looper, giving background work time, until [done] or the time is up. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        // Wall-clock time, because background threads run in real time while only the main looper
        // is idled.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // The pause lets background threads post their results before the next idle.
            Thread.sleep(20)
        }
        // One last idle and check, so work finishing right at the timeout still counts.
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun MainActivity.currentScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragments_container)

    /** The texts a user sees under [view]: text views and the texts of Compose nodes. */
    fun texts(view: View): List<String> = when {
        // Only VISIBLE views count; INVISIBLE and GONE subtrees give nothing.
        view.visibility != View.VISIBLE -> emptyList()
        // Compose content is read through its unmerged semantics tree, so each text node is seen
        // on its own.
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Drags [row] toward its start as a finger does. The row is drawn after each event, because
     * a MotionLayout moves only as it draws and Robolectric draws no window.
     */
    fun swipe(row: View) {
        val canvas = Canvas(Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888))
        // 16dp per move, in pixels: at density 2 a step is 32px and the six moves drag 192px.
        val step = 16 * row.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        // Starts at 90% of the width and moves left.
        val x = row.width * 0.9f
        // Every event keeps the same down time, as the events of one gesture must.
        fun send(action: Int, atX: Float) = row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, atX, row.height / 2f, 0))
        fun frame() = row.draw(canvas).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        send(MotionEvent.ACTION_DOWN, x)
        (1..6).forEach { send(MotionEvent.ACTION_MOVE, x - it * step); frame() }
        send(MotionEvent.ACTION_UP, x - 6 * step)
        // Thirty frames of 16ms, about 480ms of looper clock, let the row finish moving.
        repeat(30) { frame() }
    }

    /** Taps what shows [text] under [view]: a view with that text, or a Compose node with a click action. */
    fun click(view: View, text: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is ViewRootForTest -> click(view.semanticsOwner.unmergedRootSemanticsNode, text)
        // The text must match whole, not in part.
        view is TextView && view.text?.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text in texts(node)) {
            // A node's texts include its descendants', so the outermost clickable node holding the
            // text takes the tap; a node without a click action passes the search on to its
            // children.
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
        }
        return node.children.any { click(it, text) }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }
}

/**
 * The host's default handler for uncaught exceptions, which a device's runtime always has and a
 * plain JVM lacks: Crashlytics hands uncaught exceptions on to it, and ends the process without
 * one. Installed for the whole test run by surefire (pom.xml).
 */
class Host : RunListener() {
    /**
     * Installed at run start, before any test can throw on another thread.
     */
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread: $error") }
    }
}
