package ai.gardetor.app

import ai.gardetor.app.AppStart.currentScreen
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The launcher: starts the backend stand-in, launches App and MainActivity under Robolectric,
 * prints the texts on the screen and saves a PNG of it (target/screen.png). Not a test: run it
 * with the command the README names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun launch() {
        // The optional launcher.uri property opens the app from that link; without it the app
        // starts as from the home screen.
        val activity = AppStart.launch(System.getProperty("launcher.uri")?.let(android.net.Uri::parse)).get()
        // The condition never holds, so this just runs the looper for the full 3 seconds and lets
        // loads finish before the capture.
        AppStart.idleUntil(3_000) { false }
        println("Screen: " + activity.currentScreen()?.javaClass?.simpleName)
        val root = activity.window.decorView
        AppStart.texts(root).forEach { println("  $it") }
        // Both sizes are at least 1 because createBitmap rejects a zero width or height, which an
        // unlaid-out root would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("launcher.png", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
