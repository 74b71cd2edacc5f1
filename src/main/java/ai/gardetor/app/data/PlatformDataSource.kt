/*
 * Reads the device's Settings.Secure ANDROID_ID through the application context's content
 * resolver.
 */
package ai.gardetor.app.data

import android.content.Context
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PlatformDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun getAndroidId(): String? {
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            // Any exception during the lookup gives null, so callers must treat a missing id the
            // same way as a null result from getString.
            return null
        }
    }
}
