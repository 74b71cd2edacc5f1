package ai.gardetor.app.domain.service

import android.content.Context
import javax.inject.Singleton

/**
 * Local overrides of remote-config values (set from the dev dashboard), keyed by the remote-config
 * key. A getter returns null when no override is stored for the key.
 */
@Singleton
class ConfigSharedPreferencesDataSource(context: Context) {
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private val preferences = context.getSharedPreferences("ai.gardetor.app.config", 0)

    /**
     * The contains check keeps a stored false apart from an absent key, which the default alone
     * would hide.
     */
    fun getBoolean(key: String): Boolean? =
        if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    fun getLong(key: String): Long? =
        if (preferences.contains(key)) preferences.getLong(key, 0L) else null

    /**
     * Doubles are kept as their raw bits in a long.
     */
    fun getDouble(key: String): Double? =
        if (preferences.contains(key)) Double.fromBits(preferences.getLong(key, 0L)) else null

    /**
     * putString takes only non-null values, so null here means no override.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * A key must be read with the getter of the type it was written with. getBoolean on a long key
     * throws ClassCastException.
     */
    fun putDouble(key: String, value: Double) = preferences.edit().putLong(key, value.toRawBits()).apply()

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
