/*
 * Watermarks a plain 400 by 300 blue bitmap with the app's watermark drawable, saves it through
 * saveBitmap, and then queries MediaStore for the stored image. The checks cover the MIME type,
 * the Pictures relative path and the cleared pending flag. They also confirm that the decoded file
 * keeps the source dimensions, so the watermark is drawn onto the picture without resizing it.
 */
package ai.gardetor.app.ui.botprofile

import ai.gardetor.app.R
import ai.gardetor.app.ui.pictureviewer.addWatermark
import ai.gardetor.app.ui.pictureviewer.saveBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavePictureTest {
    @Test
    fun watermarkedPictureIsPublishedInTheGallery() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

        // addWatermark may return null, which the non-null assertion turns into a test failure
        // here.
        picture.addWatermark(context.resources, R.drawable.logo_watermark)!!.saveBitmap(context)

        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.IS_PENDING)
        // Cursor indices follow the columns array: 0 is the id, 1 the MIME type, 2 the relative
        // path and 3 the pending flag. Exactly one image must exist.
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("image/jpeg", it.getString(1))
            // The stored relative path may end with a slash, so it is trimmed before comparing.
            assertEquals(Environment.DIRECTORY_PICTURES, it.getString(2).trimEnd('/'))
            // published: no longer pending once the picture is written
            assertEquals(0, it.getInt(3))
            // The row's content uri is rebuilt by appending its _ID to the images collection uri.
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(it.getLong(0).toString()).build()
            val saved = context.contentResolver.openInputStream(uri)!!.use(BitmapFactory::decodeStream)
            assertEquals(400, saved.width)
            assertEquals(300, saved.height)
        }
    }
}
