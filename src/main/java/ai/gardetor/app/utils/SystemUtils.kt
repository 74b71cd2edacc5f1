/*
 * Reads the device's ANDROID_ID setting and returns null instead of throwing if the lookup fails.
 */
package ai.gardetor.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class SystemUtils {
    companion object {
        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context): String? {
            return try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Throwable) {
                null
            }
        }
    }
}
