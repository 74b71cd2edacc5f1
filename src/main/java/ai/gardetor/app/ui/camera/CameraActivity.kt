package ai.gardetor.app.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Takes one photo with the device camera and hands it back as the result's data uri (a JPEG in the
 * cache directory), the form EditAvatarFragment reads. A cancelled capture ends with
 * RESULT_CANCELED.
 */
class CameraActivity : ComponentActivity() {

    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap == null) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                // The timestamp gives each capture its own file, so a later capture never
                // overwrites one a caller may still be reading.
                val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            // Finishes on both paths, so the caller always gets a result.
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity skips the launch; the registered callback still receives the
        // pending result.
        if (savedInstanceState == null) {
            takePicture.launch(null)
        }
    }
}
