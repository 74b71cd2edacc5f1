/*
 * Watches the external images collection in MediaStore and sends an analytics screenshot event
 * when a changed image looks like a screenshot. startObserving registers one ContentObserver on
 * the main looper and keeps it in the observer field until stopObserving unregisters and clears
 * it. Each change notification for a single item goes through onMediaChanged. That method queries
 * the item for name and relative path on Android Q and later, or for its file path on older
 * versions, and looks for "screenshot" ignoring case. Without read storage permission, every item
 * notification is counted as a screenshot.
 */
package ai.gardetor.app.utils

import ai.gardetor.app.domain.service.AnalyticsService
import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import javax.inject.Singleton

@Singleton
class ScreenshotDetector(
    private val context: Context,
    private val analyticsService: AnalyticsService
) {

    /**
     * Non-null only while registered; startObserving and stopObserving are the only places that
     * set it.
     */
    private var observer: ContentObserver? = null

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun onMediaChanged(uri: Uri) {
        // RELATIVE_PATH exists only from Android Q, so older versions read the DATA column, which
        // holds the full file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            scanDisplayNameAndPath(uri)
        else
            scanImageColumn(uri)
    }

    /**
     * Просматривает [Context.getContentResolver()] на изменения
     */
    private fun registerObserver(resolver: ContentResolver): ContentObserver {
        val handler = Handler(Looper.getMainLooper())
        // Callbacks run on the main thread because the handler uses the main looper.
        val observer: ContentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                if (uri != null) {
                    try {
                        val path: String? = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.path
                        // Skips notifications whose path is part of the collection's own path,
                        // such as the collection URI itself; item URIs carry an id, are longer,
                        // and go on. A URI with no path also returns here.
                        if (path != null && path.contains(uri.path ?: "")) return
                        if (hasStoragePermission()) {
                            onMediaChanged(uri)
                        } else {
                            // If someone denies the permission by using device settings, the
                            // screenshot detection will still work, but we can't detect
                            // the absolute path of the captured image.
                            logScreenshot()
                        }
                    } catch (t: Throwable) {
                        // Errors from the permission check or the scans are logged, so the
                        // observer stays registered.
                        AppLogger.logException(t)
                    }
                }
            }
        }

        // Passing true makes changes to descendant URIs, such as individual images, notify this
        // observer too.
        resolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )

        return observer
    }

    private fun logScreenshot() {
        analyticsService.trackScreenshotMade()
    }

    fun startObserving() {
        // A second call while registered does nothing, so observers never stack.
        if (observer == null) {
            observer = registerObserver(context.contentResolver)
        }
    }

    fun stopObserving() {
        // Safe to call when not observing; it only clears the field.
        observer?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        observer = null
    }

    private fun scanImageColumn(uri: Uri) {
        try {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.Media.DATA),
                null,
                null,
                null
            )
            cursor?.use {
                val columIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                // Each matching row logs its own event.
                while (cursor.moveToNext()) {
                    val path = cursor.getString(columIndex)
                    val isScreenShot = path.contains("screenshot", ignoreCase = true)
                    if (isScreenShot) {
                        logScreenshot()
                    }
                }
            }
        } catch (t: Throwable) {
            AppLogger.logException(t)
        }
    }

    private fun scanDisplayNameAndPath(uri: Uri) {
        try {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH),
                null,
                null,
                null
            )
            cursor?.use {
                val columnPath = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                val columnName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val name = cursor.getString(columnName)
                    val path = cursor.getString(columnPath)
                    // The non-short-circuit or checks both columns; either one matching is enough.
                    // For example, a file in Pictures/Screenshots/ matches whatever its name is.
                    val isScreenShot = name.contains("screenshot", ignoreCase = true) or
                            path.contains("screenshot", ignoreCase = true)
                    if (isScreenShot) {
                        logScreenshot()
                    }
                }
            }
        } catch (t: Throwable) {
            AppLogger.logException(t)
        }
    }
}
