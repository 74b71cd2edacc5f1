/*
 * Decodes an image from a content Uri into a bitmap and hands it to Blurry, which draws a blurred
 * copy into the receiving ImageView.
 */
package ai.gardetor.app.utils

import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView
import androidx.annotation.RequiresApi
import java.io.IOException
import jp.wasabeef.blurry.Blurry

@Throws(IOException::class)
fun ImageView.loadBlurred(uri: Uri, radius: Int, sampling: Int) {
    // API 28 and above use ImageDecoder with a listener that forces a mutable bitmap; older
    // versions fall back to the deprecated MediaStore call.
    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.contentResolver, uri)
        ImageDecoder.decodeBitmap(source, ::enableMutableDecoding)
    } else {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
    }

    Blurry.with(context).radius(radius).sampling(sampling).from(bitmap).into(this)
}

@RequiresApi(Build.VERSION_CODES.P)
private fun enableMutableDecoding(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source){
    decoder.isMutableRequired = true
}
