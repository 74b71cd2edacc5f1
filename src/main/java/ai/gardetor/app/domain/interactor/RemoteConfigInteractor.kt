/*
 * Exposes remote-config flags and limits, each read once and merged with locally saved overrides,
 * and lists every config entry for inspection. observeParameters applies the fetch settings and
 * XML defaults, then fetches and activates. It emits one typed list built by allParameters, and
 * its onEach step rebuilds the fetched and overridden lists and stores the network timeouts. The
 * lazy properties read the config on first access, so a value read before activation keeps its
 * default or static value for the object's lifetime. saveParameter and removeParameter change
 * overrides, which reach overriddenParameters only on the next emission and reach lazy values only
 * if those are still unread.
 */
package ai.gardetor.app.domain.interactor

import ai.gardetor.app.R
import ai.gardetor.app.domain.models.chat.ABLipsyncMode
import ai.gardetor.app.domain.models.chat.ABOnboardingType
import ai.gardetor.app.domain.models.config.ConfigParameter
import ai.gardetor.app.domain.models.notification.NotificationRequestType
import ai.gardetor.app.domain.service.ConfigSharedPreferencesDataSource
import ai.gardetor.app.domain.service.SharedPreferencesDataSource

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import javax.inject.Singleton

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive

/**
 * Two preference sources: sharedPreferencesDataSource receives the timeouts, and
 * configSharedPreferencesDataSource holds the per-key overrides.
 */
@Singleton
class RemoteConfigInteractor(
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
    private val configSharedPreferencesDataSource: ConfigSharedPreferencesDataSource
) {
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Replaced wholesale on each emission of observeParameters; holds the typed list before
     * overrides are applied.
     */
    private val fetchedParameters: MutableList<ConfigParameter> = mutableListOf()
    /**
     * Same entries as fetchedParameters in the same order, with any override applied;
     * androidParameters reads from here, so it stays empty until the flow has emitted.
     */
    private val overriddenParameters: MutableList<ConfigParameter> = mutableListOf()

    /**
     * Null when fromValue finds no match for the remote string; both flags below are then false.
     */
    val abPushNotificationRequest: NotificationRequestType? by lazy {
        val remoteValue = remoteConfig.getString("ab_push_notification_request")
        NotificationRequestType.fromValue(remoteValue)
    }

    val isAbNotificationRequestFirstMessage: Boolean by lazy {
        abPushNotificationRequest == NotificationRequestType.FIRST_MESSAGE
    }

    val isAbNotificationRequestLaunch: Boolean by lazy {
        abPushNotificationRequest == NotificationRequestType.LAUNCH
    }


    /**
     * Falls back to CREATE_BOT_ONE_SCREEN when fromValue returns null, so this is never null.
     */
    val abOnboardingType: ABOnboardingType
            by lazy {
                val remoteValue = remoteConfig.getString("android_abOnboardingType")
                ABOnboardingType.fromValue(remoteValue)
                    ?: ABOnboardingType.CREATE_BOT_ONE_SCREEN
            }

    /**
     * Boolean flags go through getBoolean, so a saved override takes precedence over the remote
     * value.
     */
    private val abAlwaysPremium: Boolean by lazy {
        getBoolean("android_abAlwaysPremium")
    }

    private val abNoAds: Boolean by lazy {
        getBoolean("android_abNoAds")
    }

    private val abGreetingPhotoNoBlur: Boolean by lazy {
        getBoolean("android_abGreetingPhotoNoBlur")
    }

    private val abPhotoNoBlur: Boolean by lazy {
        getBoolean("android_abIsAllUnBlurred")
    }

    /**
     * Read straight from remote config with no local override; a key that is absent everywhere
     * yields 0.
     */
    val contextSize: Long by lazy {
        remoteConfig.getLong("android_contextSize")
    }

    /**
     * Null means no limit is configured: a remote 0 with no override gives null, but a saved
     * override of 0 stays 0 because the elvis operator reacts only to null.
     */
    val messagesLimit: Long? by lazy {
        getLong("android_abMessagesLimit")
    }

    val messagesCooldownTimerInMinutes: Long? by lazy {
        getLong("android_abMessagesCooldownTimer")
    }

    /**
     * Falls back to LIPSYNC_AND_AUDIO when fromValue returns null.
     */
    val abLipsyncMode: ABLipsyncMode by lazy {
        val remoteValue = remoteConfig.getString("android_abLipsyncMode")
        ABLipsyncMode.fromValue(remoteValue) ?: ABLipsyncMode.LIPSYNC_AND_AUDIO
    }

    private val abIsExperiencesHidden: Boolean by lazy {
        getBoolean("android_abIsExperiencesHidden")
    }

    private val abStore: Boolean by lazy {
        getBoolean("android_abStore")
    }

    /**
     * Like contextSize, these two values ignore local overrides.
     */
    val chatReviewMessages: Long by lazy {
        remoteConfig.getLong("android_chat_review_messages")
    }

    val chatReviewProbability: Long by lazy {
        remoteConfig.getLong("android_chat_review_probability")
    }

    /**
     * Uses the remote value only when the override store returns null for the key.
     */
    private fun getBoolean(key: String): Boolean {
        return configSharedPreferencesDataSource.getBoolean(key) ?: remoteConfig.getBoolean(key)
    }

    // A local override wins; a remote value of 0 counts as no value
    private fun getLong(key: String): Long? {
        return configSharedPreferencesDataSource.getLong(key) ?: remoteConfig.getLong(key).takeUnless { it == 0L }
    }

    /**
     * Accessors over the private lazy flags; the first call fixes each value.
     */
    fun isAbStore() = abStore
    fun isAbNoAds() = abNoAds
    fun isAbPhotoNoBlur() = abPhotoNoBlur
    fun isAbGreetingPhotoNoBlur() = abGreetingPhotoNoBlur
    fun isAbAlwaysPremium() = abAlwaysPremium
    fun isAbIsExperiencesHidden() = abIsExperiencesHidden

    /**
     * Recomputed on every access from the currently active config. Each entry gets the type of the
     * first conversion that succeeds, in the order Boolean, Long, Double, then String. For
     * example, "true" becomes Boolean; "30" fails asBoolean and becomes Long 30; "0.5" fails the
     * first two and becomes Double; "abc" becomes String.
     */
    val allParameters: List<ConfigParameter>
        get() =
            remoteConfig.getAll().map {
                val key = it.key
                // Keys starting with android_ab get an A/B name without "android_", so
                // android_abNoAds gives abNoAds; all other keys get null.
                val keyAlias = if (key.startsWith("android_ab")) {
                    it.key.replace("android_", "")
                } else {
                    null
                }

                try {
                    val value = it.value
                    return@map ConfigParameter.BooleanConfigParameter(
                        source = getValueSource(value),
                        str = value.asString(),
                        key = key,
                        abTestName = keyAlias,
                        value = value.asBoolean()
                    )
                } catch (e: IllegalArgumentException) {
                    // A failed conversion yields null so the elvis chain moves on to the next
                    // type; a successful branch returns from map directly.
                    null
                } ?: try {
                    val value = it.value
                    return@map ConfigParameter.LongConfigParameter(
                        source = getValueSource(value),
                        str = value.asString(),
                        key = key,
                        abTestName = keyAlias,
                        value = value.asLong()
                    )
                } catch (e: IllegalArgumentException) {
                    null
                } ?: try {
                    val value = it.value
                    return@map ConfigParameter.DoubleConfigParameter(
                        source = getValueSource(value),
                        str = value.asString(),
                        key = key,
                        abTestName = keyAlias,
                        value = value.asDouble()
                    )
                } catch (e: IllegalArgumentException) {
                    null
                } ?: run {
                    val value = it.value
                    return@map ConfigParameter.StringConfigParameter(
                        source = getValueSource(value),
                        str = value.asString(),
                        key = key,
                        abTestName = keyAlias
                    )
                }
            }

    /**
     * Maps the SDK's source constants to the labels stored in ConfigParameter.source; onEach uses
     * "override" for local values.
     */
    private fun getValueSource(value: FirebaseRemoteConfigValue): String = when (value.source) {
        FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> "static"
        FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> "default"
        FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> "remote"
        else -> "unknown"
    }

    /**
     * A cold flow, so each collection repeats the setup and the fetch. It emits at most one list
     * and then completes. Any failure closes the channel with its exception, which the collector
     * receives as an error.
     */
    fun observeParameters() = channelFlow {
        val configSettings = remoteConfigSettings {
            // Allows at most one network fetch per hour; within that window fetchAndActivate uses
            // cached values.
            minimumFetchIntervalInSeconds = 60 * 60
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
            .addOnFailureListener(::close)

        // Defaults from the XML resource cover keys the server does not send.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            .addOnFailureListener(::close)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result
                    // After fetch and activate, get all parameters
                    if (isActive) {
                        trySend(allParameters)
                    }

                    // Ends the flow after the single emission, which releases awaitClose.
                    close()
                } else {
                    // Uses the task's exception when there is one, otherwise a generic exception.
                    task.exception?.let(::close) ?: close(Exception("Fetch and activate failed"))
                }
            }
            .addOnFailureListener(::close)

        // Keeps the producer suspended until one of the close calls above runs.
        awaitClose()
    }.onEach {
        // Runs on the collector for each emitted list.
        fetchedParameters.clear()
        fetchedParameters.addAll(it)
        overriddenParameters.clear()

        // Apply locally saved overrides on top of the fetched values
        fetchedParameters.forEach { parameter ->
            val updated = when (parameter) {
                is ConfigParameter.BooleanConfigParameter -> {
                    val newValue = configSharedPreferencesDataSource.getBoolean(parameter.key)
                    if (newValue != null) {
                        parameter.copy(
                            source = "override",
                            str = newValue.toString(),
                            value = newValue
                        )
                    } else {
                        null
                    }
                }

                is ConfigParameter.DoubleConfigParameter -> {
                    val newValue = configSharedPreferencesDataSource.getDouble(parameter.key)
                    if (newValue != null) {
                        parameter.copy(
                            source = "override",
                            str = newValue.toString(),
                            value = newValue
                        )
                    } else {
                        null
                    }
                }

                is ConfigParameter.LongConfigParameter -> {
                    val newValue = configSharedPreferencesDataSource.getLong(parameter.key)
                    if (newValue != null) {
                        parameter.copy(
                            source = "override",
                            str = newValue.toString(),
                            value = newValue
                        )
                    } else {
                        null
                    }
                }

                is ConfigParameter.StringConfigParameter -> {
                    // String overrides change only str, because the String type has no separate
                    // value.
                    val newValue = configSharedPreferencesDataSource.getString(parameter.key)
                    if (newValue != null) {
                        parameter.copy(
                            source = "override",
                            str = newValue
                        )
                    } else {
                        null
                    }
                }
            }

            // The list is cleared at the start of each emission, so every parameter appears once.
            overriddenParameters.add(updated ?: parameter)
        }

        // Timeouts come from the activated remote values, ignore overrides, and are copied to
        // sharedPreferencesDataSource after each emission.
        val readTimeout = remoteConfig.getLong("android_readTimeout")
        val callTimeout = remoteConfig.getLong("android_callTimeout")

        sharedPreferencesDataSource.readTimeout = readTimeout
        sharedPreferencesDataSource.callTimeout = callTimeout
    }

    /**
     * Keeps only android_ keys, after overrides; empty until observeParameters has emitted.
     */
    val androidParameters: List<ConfigParameter>
        get() = overriddenParameters.filter { it.key.startsWith("android_") }

    companion object

    /**
     * Stores the override under the parameter key with the matching type, using str for Strings.
     * Flags read through getBoolean or getLong see it only if they have not been read yet, and
     * androidParameters sees it after the next emission.
     */
    fun saveParameter(configParameter: ConfigParameter) {
        when (configParameter) {
            is ConfigParameter.BooleanConfigParameter -> configSharedPreferencesDataSource.putBoolean(
                configParameter.key,
                configParameter.value
            )

            is ConfigParameter.DoubleConfigParameter -> configSharedPreferencesDataSource.putDouble(
                configParameter.key,
                configParameter.value
            )

            is ConfigParameter.LongConfigParameter -> configSharedPreferencesDataSource.putLong(
                configParameter.key,
                configParameter.value
            )

            is ConfigParameter.StringConfigParameter -> configSharedPreferencesDataSource.putString(
                configParameter.key,
                configParameter.str
            )
        }
    }

    /**
     * Deletes any override for the key so the remote value applies again, with the same timing
     * limits as saveParameter.
     */
    fun removeParameter(configParameter: ConfigParameter) {
        configSharedPreferencesDataSource.remove(configParameter.key)
    }
}
