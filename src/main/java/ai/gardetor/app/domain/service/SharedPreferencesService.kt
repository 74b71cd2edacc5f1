/*
 * Wraps one private SharedPreferences file with typed getters and setters for onboarding, user
 * identifiers, referrer and split-group strings, premium flags and per-bot switches. Every read
 * goes straight to prefs, so it sees the latest applied value. Every write goes through a single
 * shared editor and is applied right after its put. Absent boolean flags read as false, absent bot
 * switches as true, and absent strings as null.
 */
package ai.gardetor.app.domain.service

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesService @Inject constructor(
    @ApplicationContext val context: Context,
) {

    companion object {

        private const val APP_PREFERENCES = "APP_PREFERENCES"

        private const val KEY_ONBOARDING = "KEY_ONBOARDING"

        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_USER_ANDROID_ID = "KEY_USER_ANDROID_ID"

        private const val KEY_REFERRER = "KEY_REFERRER"
        private const val KEY_USER_GROUP_SPLIT_RESPONSE = "KEY_USER_GROUP_SPLIT_RESPONSE"
        private const val KEY_USER_GROUP_SPLIT_SMART_REPLIES = "KEY_USER_GROUP_SPLIT_SMART_REPLIES"

        private const val KEY_HAS_PREMIUM = "KEY_HAS_PREMIUM"
        private const val KEY_IS_LIFETIME_PREMIUM = "KEY_IS_LIFETIME_PREMIUM"

        private const val KEY_FORCE_ACTIVE_PREMIUM = "KEY_FORCE_ACTIVE_PREMIUM"
        private const val KEY_FORCE_DISABLED_PREMIUM = "KEY_FORCE_DISABLED_PREMIUM"

        private const val KEY_CUSTOM_BOTS_UPLOADED = "KEY_CUSTOM_BOTS_UPLOADED"
    }

    val isOnboarding: Boolean
        get() = prefs.getBoolean(KEY_ONBOARDING, false)
    val hasPremium: Boolean
        get() = prefs.getBoolean(KEY_HAS_PREMIUM, false)
    val isLifetimePremium: Boolean
        get() = prefs.getBoolean(KEY_IS_LIFETIME_PREMIUM, false)
    val isForceActivePremium: Boolean
        get() = prefs.getBoolean(KEY_FORCE_ACTIVE_PREMIUM, false)
    val isForceDisabledPremium: Boolean
        get() = prefs.getBoolean(KEY_FORCE_DISABLED_PREMIUM, false)
    val isCustomBotsUploaded: Boolean
        get() = prefs.getBoolean(KEY_CUSTOM_BOTS_UPLOADED, false)

    /**
     * The getters above touch prefs only when they are called, which happens after construction,
     * so declaring it here is enough.
     */
    val prefs = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
    /**
     * One editor is created once and reused by every setter. Each setter calls apply() right after
     * its single change, which updates memory at once and writes to disk in the background.
     */
    val editor: SharedPreferences.Editor = prefs.edit()

    /**
     * keyBotId is used as the raw key in the same file as the constants above, so a bot that was
     * never switched off reads as enabled.
     */
    fun isBotEnabled(keyBotId: String) = prefs.getBoolean(keyBotId, true)
    fun setBotEnabled(keyBotId: String, enabled: Boolean) {
        editor.putBoolean(keyBotId, enabled).apply()
    }

    val userId: String?
        get() = prefs.getString(KEY_USER_ID, null)

    fun clearUserId() {
        editor.remove(KEY_USER_ID).apply()
    }

    /**
     * Assigning null passes null to putString, which SharedPreferences treats like removing the
     * key, so the getter then returns null.
     */
    var referrer: String?
        get() = prefs.getString(KEY_REFERRER, null)
        set(value) {
            editor.putString(KEY_REFERRER, value).apply()
        }

    var userGroupSplitResponse: String?
        get() = prefs.getString(KEY_USER_GROUP_SPLIT_RESPONSE, null)
        set(value) {
            editor.putString(KEY_USER_GROUP_SPLIT_RESPONSE, value).apply()
        }

    var userGroupSplitSmartReplies: String?
        get() = prefs.getString(KEY_USER_GROUP_SPLIT_SMART_REPLIES, null)
        set(value) {
            editor.putString(KEY_USER_GROUP_SPLIT_SMART_REPLIES, value).apply()
        }

    val userAndroidId: String?
        get() = prefs.getString(KEY_USER_ANDROID_ID, null)

    /**
     * Stores the id under KEY_USER_ANDROID_ID; UserService reads it back through userAndroidId so
     * it does not create a new id on later launches.
     */
    fun setUserAndroidId(userId: String) {
        editor.putString(KEY_USER_ANDROID_ID, userId).apply()
    }

    fun completeOnboarding() {
        editor.putBoolean(KEY_ONBOARDING, true).apply()
    }

    fun setLifetimePremium(value: Boolean) {
        editor.putBoolean(KEY_IS_LIFETIME_PREMIUM, value).apply()
    }

    fun setHasPremium(value: Boolean) {
        editor.putBoolean(KEY_HAS_PREMIUM, value).apply()
    }

    fun setForceActivePremium(value: Boolean) {
        editor.putBoolean(KEY_FORCE_ACTIVE_PREMIUM, value).apply()
    }

    fun setForceDisabledPremium(value: Boolean) {
        editor.putBoolean(KEY_FORCE_DISABLED_PREMIUM, value).apply()
    }

    fun markCustomBotsUploaded() {
        editor.putBoolean(KEY_CUSTOM_BOTS_UPLOADED, true).apply()
    }
}
