/*
 * Starts CameraActivity and confirms that it requested an image capture. It then feeds back a 40
 * by 40 bitmap under the data extra as the camera result. Finally it checks that the activity
 * finishes with RESULT_OK and a file uri to a non-empty file in the cache directory.
 */
package ai.gardetor.app.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The camera screen the avatar editor starts: it asks the system camera for a photo and hands the
 * picture back as a file uri in its result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CameraActivityTest {

    @Test
    fun photoComesBackAsAFileUri() {
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // setup() runs the activity through creation and resume, so the capture request has
        // already been sent by this point.
        val cameraRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraRequest.intent.action)

        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        // The photo is put in the "data" extra, which is where the activity takes it from.
        shadowOf(activity).receiveResult(cameraRequest.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val file = File(shadowOf(activity).resultIntent.data!!.path!!)
        assertTrue(file.length() > 0)
        // File.startsWith compares whole path components, so the file must lie inside the cache
        // directory itself.
        assertTrue(file.startsWith(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir))
    }
}
