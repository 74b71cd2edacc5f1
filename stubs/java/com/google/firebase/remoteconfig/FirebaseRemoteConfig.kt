// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. Its server is Server below: fetchAndActivate brings in the values published there; keys it
// does not set answer the defaults the app sets.
package com.google.firebase.remoteconfig

import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()

    var settings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds = 12 * 60 * 60)
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the <defaultsMap><entry><key/><value/></entry> XML resource into the defaults. */
    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void> = try {
        val parsed = HashMap<String, String>()
        FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            key?.let { parsed[it] = value.orEmpty() }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        }
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(parsed)
        }
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /** Fetches the server's published values and makes them the active ones; true if they changed. */
    fun fetchAndActivate(): Task<Boolean> = synchronized(defaults) {
        // Each call copies Server.values straight away, with no network fetch, and never reads
        // settings.minimumFetchIntervalInSeconds. Firebase instead throttles fetches to that
        // interval and serves cached values between fetches.
        val fetched = HashMap(Server.values)
        val changed = fetched != activated
        activated.clear()
        activated.putAll(fetched)
        Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(defaults) {
        activated[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
            ?: defaults[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_DEFAULT) }
            ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    fun getAll(): Map<String, FirebaseRemoteConfigValue> =
        synchronized(defaults) { (defaults.keys + activated.keys).toList() }.associateWith(::getValue)

    fun getString(key: String): String = getValue(key).asString()

    fun getBoolean(key: String): Boolean =
        try { getValue(key).asBoolean() } catch (e: IllegalArgumentException) { DEFAULT_VALUE_FOR_BOOLEAN }

    fun getLong(key: String): Long =
        try { getValue(key).asLong() } catch (e: IllegalArgumentException) { DEFAULT_VALUE_FOR_LONG }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0

        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance
    }

    /** The Remote Config server: the parameter values published for this app, empty until set. */
    object Server {
        val values: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    }
}
