package ai.gardetor.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Folder of the files the app keeps (downloaded idle videos, avatars).
 */
val Context.appDirectory: File
    get() = filesDir

/**
 * Downloads url into file, replacing it, and returns the file's Uri.
 */
suspend fun downloadFile(dispatcher: CoroutineDispatcher, url: String, file: File): Uri =
    withContext(dispatcher) {
        // This is a blocking stream copy on the given dispatcher. outputStream truncates an
        // existing file, and a failure mid-copy leaves a partial file and rethrows.
        URL(url).openStream().use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        Uri.fromFile(file)
    }

/**
 * Downloads url into the app directory under fileName and returns the file's Uri.
 */
suspend fun downloadFileToUri(context: Context, url: String, fileName: String): Uri =
    downloadFile(Dispatchers.IO, url, File(context.appDirectory, fileName))

/**
 * Writes bytes to a new file in the cache directory.
 */
fun createFileFromBytes(context: Context, bytes: ByteArray): File =
    File(context.cacheDir, UUID.randomUUID().toString()).apply { writeBytes(bytes) }

/**
 * Writes bytes to a new file in the app directory; null when writing fails.
 */
fun saveBytesToFile(context: Context, bytes: ByteArray): File? = runCatching {
    // A random name means saves never overwrite each other. The .png suffix is only a name; the
    // bytes are written as given.
    File(context.appDirectory, "${UUID.randomUUID()}.png").apply { writeBytes(bytes) }
}.getOrNull()

/**
 * Copies the content behind uri into a file in the cache directory; null when it cannot be read.
 */
fun uriToFile(context: Context, uri: Uri): File? =
    context.contentResolver.openInputStream(uri)?.use { input ->
        File(context.cacheDir, UUID.randomUUID().toString()).apply {
            // Null comes only when the resolver returns no stream. Failures while opening or
            // copying propagate and can leave a partial cache file.
            outputStream().use { output -> input.copyTo(output) }
        }
    }

/**
 * Writes the bitmap as a JPEG named fileName in the cache directory, the place the app's
 * FileProvider shares files from.
 */
suspend fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): File =
    withContext(Dispatchers.IO) {
        File(context.cacheDir, fileName).apply {
            // 100 is the highest JPEG quality. A file with the same name in the cache is
            // overwritten.
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }
