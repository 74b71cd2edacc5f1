/*
 * Persists app settings as key-value pairs. Each property or get/set pair reads one key with a
 * fallback default and writes it back with apply. The exceptions are setForceCreateNewUserId and
 * clearAll, which commit synchronously. APP_PREFERENCES writes share one long-lived editor, while
 * system and default-preference writes open a fresh editor per call. Values are not cached here,
 * so every getter reads the store's current contents.
 */
package ai.gardetor.app.domain.service

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.domain.model.Pronoun.Companion.fromPronoun
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import javax.inject.Singleton

/**
 * Wraps three stores: the "ai.gardetor.app.system" file for network and layout values,
 * "APP_PREFERENCES" for account and feature flags, and the default preferences that the settings
 * screens read by resource keys.
 */
@Singleton
class SharedPreferencesDataSource(private val context: Context) {
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private val appSystemPreferences = context.getSharedPreferences(
        "ai.gardetor.app.system", 0
    )

    private val appPreferences = context.getSharedPreferences("APP_PREFERENCES", 0)

    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Created once and reused by every APP_PREFERENCES setter below; each put is followed by
     * apply, which writes whatever this editor currently holds.
     */
    private val editor: SharedPreferences.Editor = appPreferences.edit()

    var lifetimePremium: Boolean
        get() = appPreferences.getBoolean("KEY_IS_LIFETIME_PREMIUM", false)
        set(value) {
            editor.putBoolean("KEY_IS_LIFETIME_PREMIUM", value).apply()
        }

    var hasPremium: Boolean
        get() = appPreferences.getBoolean("KEY_HAS_PREMIUM", false)
        set(value) {
            editor.putBoolean("KEY_HAS_PREMIUM", value).apply()
        }

    /**
     * Falls back to 25 when nothing has been stored; callTimeout uses the same default.
     */
    var readTimeout: Long
        get() = appSystemPreferences.getLong("read_timeout", 25L)
        set(readTimeout) {
            appSystemPreferences.edit().putLong("read_timeout", readTimeout)
                .apply()
        }

    var callTimeout: Long
        get() = appSystemPreferences.getLong("call_timeout", 25L)
        set(callTimeout) {
            appSystemPreferences.edit()
                .putLong("call_timeout", callTimeout).apply()
        }

    /**
     * Port of the app's backend on this machine (http://127.0.0.1:<port>/); tests set it here.
     */
    val backendPort: Int
        get() = appSystemPreferences.getInt("backend_port", 8089)

    /**
     * Reads 0 until a height has been saved, so callers see zero on first launch and after
     * clearAll.
     */
    var lastSmartRepliesHeight: Int
        get() = appSystemPreferences.getInt("last_smart_replies_height", 0)
        set(keyboardHeight) {
            appSystemPreferences.edit()
                .putInt("last_smart_replies_height", keyboardHeight).apply()
        }

    /**
     * Passing null to putString removes the key, so the getter returns null again.
     */
    var referrer: String?
        get() = appPreferences.getString("KEY_REFERRER", null)
        set(referrer) {
            editor.putString("KEY_REFERRER", referrer).apply()
        }

    fun getUserId(): String? = appPreferences.getString("KEY_USER_ANDROID_ID", null)

    fun setUserId(userId: String) {
        editor.putString("KEY_USER_ANDROID_ID", userId).apply()
    }

    /**
     * Uses the same resource key as the account name setting, so edits made here and on the
     * settings screen land on one entry.
     */
    fun getUserName(): String? = defaultPreferences.getString(
        context.getString(R.string.preference_category_account_name_key), null
    )

    fun setUserName(userName: String) {
        defaultPreferences.edit()
            .putString(
                context.getString(R.string.preference_category_account_name_key), userName
            )
            .apply()
    }

    /**
     * The stored text, or null when absent, is handed to fromPronoun to rebuild a Pronoun.
     */
    fun getPronoun(): Pronoun? = defaultPreferences.getString(
        context.getString(R.string.preference_category_account_pronouns_key), null
    ).fromPronoun()

    /**
     * Saves pronoun.pronoun, the same string getPronoun later passes to fromPronoun.
     */
    fun setPronoun(pronoun: Pronoun) {
        defaultPreferences.edit().putString(
                context.getString(R.string.preference_category_account_pronouns_key), pronoun.pronoun
            ).apply()
    }

    // Stored as 1 (true), 0 (false) or absent (null)
    var forcePremium: Boolean?
        get() = when (appPreferences.getInt("KEY_FORCE_PREMIUM", -1)) {
            0 -> false
            1 -> true
            else -> null
        }
        set(value) {
            when (value) {
                true -> {
                    editor.putInt("KEY_FORCE_PREMIUM", 1).apply()
                }
                false -> {
                    editor.putInt("KEY_FORCE_PREMIUM", 0).apply()
                }
                null -> {
                    // Removing the key, rather than writing a value, makes the getter fall back to
                    // -1 and return null.
                    editor.remove("KEY_FORCE_PREMIUM").apply()
                }
            }
        }

    // Stored as 1 (true), 0 (false) or absent (null)
    var forceSystemTime: Boolean?
        get() = when (appPreferences.getInt("KEY_FORCE_SYSTEM_TIME", -1)) {
            0 -> false
            1 -> true
            else -> null
        }
        set(value) {
            when (value) {
                true -> {
                    editor.putInt("KEY_FORCE_SYSTEM_TIME", 1).apply()
                }
                false -> {
                    editor.putInt("KEY_FORCE_SYSTEM_TIME", 0).apply()
                }
                null -> {
                    editor.remove("KEY_FORCE_SYSTEM_TIME").apply()
                }
            }
        }

    /**
     * A one-way flag: nothing here writes false, so only clearAll resets it; setOnboarding works
     * the same way.
     */
    fun setOnboardingInfo() {
        editor.putBoolean("KEY_ONBOARDING_INFO", true).apply()
    }

    fun getOnboardingInfo() = appPreferences.getBoolean("KEY_ONBOARDING_INFO", false)

    fun setOnboarding() {
        editor.putBoolean("KEY_ONBOARDING", true).apply()
    }

    fun getOnboarding() = appPreferences.getBoolean("KEY_ONBOARDING", false)

    /**
     * Reports whether the review was already shown and marks it shown in the same call; because
     * the read comes before the write, the first call returns false and every later one true until
     * clearAll.
     */
    fun consumeInAppReviewShowed(): Boolean {
        val showed = appPreferences.getBoolean("KEY_IN_APP_REVIEW_SHOWED", false)

        editor.putBoolean("KEY_IN_APP_REVIEW_SHOWED", true).apply()

        return showed
    }

    /**
     * The setter overwrites the count, so callers must read, add and write back to increment.
     */
    var countUpvoteReactions: Int
        get() = appPreferences.getInt("KEY_COUNT_UPVOTE_REACTIONS", 0)
        set(count) {
            editor.putInt("KEY_COUNT_UPVOTE_REACTIONS", count).apply()
        }

    /**
     * Uses commit instead of apply, so the write reaches disk before returning and the result
     * tells whether it succeeded.
     */
    fun setForceCreateNewUserId(value: Boolean): Boolean = editor
        .putBoolean("KEY_FORCE_CREATE_NEW_USER_ID", value)
        .commit()

    fun getForceCreateNewUserId(): Boolean =
        appPreferences.getBoolean("KEY_FORCE_CREATE_NEW_USER_ID", false)

    var userGroupSplitResponse: String?
        get() = appPreferences.getString("KEY_USER_GROUP_SPLIT_RESPONSE", null)
        set(referrer) {
            editor.putString("KEY_USER_GROUP_SPLIT_RESPONSE", referrer).apply()
        }

    var userGroupSplitSmartReplies: String?
        get() = appPreferences.getString(
            "KEY_USER_GROUP_SPLIT_SMART_REPLIES", null
        )
        set(referrer) {
            editor.putString("KEY_USER_GROUP_SPLIT_SMART_REPLIES", referrer)
                .apply()
        }

    fun setBotLipsyncAvailability(isAvailable: Boolean) {
        editor.putBoolean("KEY_BOT_LIPSYNC_AVAILABILITY", isAvailable).apply()
    }

    /**
     * Defaults to true when unset, unlike every other flag here.
     */
    fun getBotLipsyncAvailability(): Boolean = appPreferences.getBoolean("KEY_BOT_LIPSYNC_AVAILABILITY", true)

    fun setUserProfileUploaded() {
        defaultPreferences.edit()
            .putBoolean(KEY_USER_PROFILE_UPLOADED, true)
            .apply()
    }

    fun getUserProfileUploaded(): Boolean = defaultPreferences.getBoolean(KEY_USER_PROFILE_UPLOADED, false)

    /**
     * Each store is cleared with a synchronous commit in turn, so all three clears are written
     * before the method returns.
     */
    fun clearAll() {
        appSystemPreferences.edit().clear().commit()
        appPreferences.edit().clear().commit()
        defaultPreferences.edit().clear().commit()
    }

    companion object {
        private const val KEY_USER_PROFILE_UPLOADED = "KEY_USER_PROFILE_UPLOADED"
    }
}
