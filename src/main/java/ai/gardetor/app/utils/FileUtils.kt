package ai.gardetor.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.util.UUID

/**
 * Copies the content behind uri into a new file in the cache directory, since Compressor and the
 * uploads work on files. Returns null when the uri cannot be opened.
 */
fun uriToFile(context: Context, uri: Uri): File? {
    val input = context.contentResolver.openInputStream(uri) ?: return null
    val file = File(context.cacheDir, UUID.randomUUID().toString())
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file
}

/**
 * Writes bytes to a new file in the cache directory. Failures are thrown to the caller.
 */
fun createFileFromBytes(context: Context, bytes: ByteArray): File =
    File(context.cacheDir, UUID.randomUUID().toString()).apply { writeBytes(bytes) }

/**
 * Like createFileFromBytes, but a failure is logged and gives null.
 */
fun saveBytesToFile(context: Context, bytes: ByteArray): File? = try {
    createFileFromBytes(context, bytes)
} catch (t: Throwable) {
    AppLogger.logException(t)
    null
}

/**
 * Downloads url into file (overwriting it) on the given dispatcher and returns the file's uri.
 * Failures are thrown to the caller.
 */
suspend fun downloadFile(dispatcher: CoroutineDispatcher, url: String, file: File): Uri =
    withContext(dispatcher) {
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        Uri.fromFile(file)
    }

/**
 * Downloads url into the app directory under fileName. Unlike downloadFile, a failure is logged
 * and gives null.
 */
suspend fun downloadFileToUri(context: Context, url: String, fileName: String): Uri? = try {
    downloadFile(Dispatchers.IO, url, File(context.appDirectory, fileName))
} catch (t: Throwable) {
    AppLogger.logException(t)
    null
}

/**
 * Writes the bitmap as a JPEG named fileName in the cache directory, the place the app's
 * FileProvider shares files from.
 */
suspend fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): File =
    withContext(Dispatchers.IO) {
        File(context.cacheDir, fileName).apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }
