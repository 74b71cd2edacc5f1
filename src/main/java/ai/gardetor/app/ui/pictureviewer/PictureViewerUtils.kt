/*
 * Bitmap helpers for the picture viewer: reading the bitmap behind an ImageView, stamping a scaled
 * logo over a shadow strip onto a copy, and saving a bitmap as a JPEG in the shared Pictures
 * folder. saveBitmap uses MediaStore on Android Q and newer and writes a file directly on older
 * versions.
 */
package ai.gardetor.app.ui.pictureviewer

import ai.gardetor.app.R

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

fun Bitmap.addWatermark(resources: Resources, @DrawableRes resId: Int): Bitmap? {
    // Draws on a mutable ARGB_8888 copy so the receiver is left unchanged.
    val originalBitmap: Bitmap = this.copy(Bitmap.Config.ARGB_8888, true)
    val watermarkDrawable = ResourcesCompat.getDrawable(resources, resId, null) ?: return null

    // The logo is scaled to 35% of the photo width, keeping its aspect ratio; for example, a 1000
    // px photo and a 200 px logo give a factor of 1.75 and a 350 px logo.
    val scaleFactor = (originalBitmap.width * 0.35f / watermarkDrawable.intrinsicWidth)
    val scaledWatermark = watermarkDrawable.toBitmap(
        (watermarkDrawable.intrinsicWidth * scaleFactor).toInt(),
        (watermarkDrawable.intrinsicHeight * scaleFactor).toInt()
    )

    // The full-width strip is 64 px taller than the logo and sits at the bottom; with the logo 32
    // px above the bottom, there are 32 px of strip above and below it.
    val shadowHeight = scaledWatermark.height + 64

    val shadowBitmap =
        ResourcesCompat.getDrawable(resources, R.drawable.logo_watermark_shadow, null)?.toBitmap(
            originalBitmap.width,
            shadowHeight
        )

    val canvas = Canvas(originalBitmap)
    // If the shadow drawable cannot be loaded, only the logo is drawn.
    shadowBitmap?.let {
        canvas.drawBitmap(it, 0f, (originalBitmap.height - shadowHeight).toFloat(), null)
    }

    canvas.drawBitmap(
        scaledWatermark,
        32f,
        originalBitmap.height - scaledWatermark.height - 32f,
        null
    )

    return originalBitmap
}
/**
 * Returns null for any drawable that is not a BitmapDrawable.
 */
fun ImageView.getBitmap(): Bitmap? = (drawable as? BitmapDrawable)?.bitmap

/**
 * IS_PENDING 1 keeps the entry hidden while it is written, and resetting it to 0 afterwards
 * publishes it. If insert returns null, nothing is written and the update is skipped.
 */
private fun saveBitmapToMediaStore(bitmap: Bitmap, contentResolver: ContentResolver) {
    val filename = "IMG_${System.currentTimeMillis()}" + ".jpg"
    val contentValues = ContentValues()
    var pendingUri: Uri? = null
    contentValues.apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }

    pendingUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

    val fos = pendingUri?.let { uri ->
        contentResolver.openOutputStream(uri)
    }
    fos?.use {
        // JPEG at quality 100; use closes the stream even if compress throws.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
    }

    contentValues.clear()
    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
    pendingUri?.let { uri ->
        contentResolver.update(uri, contentValues, null, null)
    }
}

/**
 * Writes straight into the public Pictures directory; FileOutputStream throws if the file cannot
 * be created there.
 */
private fun saveBitmapToPictures(bitmap: Bitmap) {
    val path =
        Environment.getExternalStoragePublicDirectory(/* type = */ Environment.DIRECTORY_PICTURES)
    val file = File(path, "IMG_${System.currentTimeMillis()}.jpg")

    val fOut: OutputStream = FileOutputStream(file)
    fOut.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
}

fun Bitmap.saveBitmap(context: Context) {
    // RELATIVE_PATH and IS_PENDING exist only from Q onward, which decides the branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        saveBitmapToMediaStore(this, resolver)
    } else {
        saveBitmapToPictures(this)
    }
}
