/*
 * Two helpers open the system share chooser with a PendingIntent callback to
 * ShareBroadcastReceiver, so the picked target gets reported. shareBitmap first writes the bitmap
 * to a JPEG file and exposes it through a FileProvider URI with read permission. startShareChooser
 * wraps an intent the caller has already built.
 */
package ai.gardetor.app.ui.share

import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.saveBitmapToFile
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider

suspend fun Bitmap.shareBitmap(context: Context) {
    // The millisecond timestamp keeps file names distinct between shares.
    val fileName = "IMG_${System.currentTimeMillis()}.jpg"
    val generatedFile = saveBitmapToFile(
        context,
        this,
        fileName
    )

    try {
        // The file must lie under a path configured for this FileProvider authority, or
        // getUriForFile throws and the catch below logs it.
        val uri: Uri? = FileProvider.getUriForFile(context, "ai.gardetor.app.fileprovider", generatedFile)

        if (uri == null) return
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/jpeg"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.let {
            context.startActivity(Intent.createChooser(it,
                null,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, ShareBroadcastReceiver::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                ).intentSender
            ))
        }
    } catch (e: Exception) {
        AppLogger.logException(Exception("The selected file can't be shared: $generatedFile"))
    }
}

fun Activity.startShareChooser(sendIntent: Intent) {
    startActivity(
        Intent.createChooser(sendIntent,
            null,
            PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, ShareBroadcastReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            ).intentSender
        )
    )
}
