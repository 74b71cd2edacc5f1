// Stand-in for Firebase Remote Config's value type (firebase-config is not served here).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(
    private val value: String,
    /** One of FirebaseRemoteConfig.VALUE_SOURCE_*. */
    val source: Int,
) {
    fun asString(): String = value

    /** Static (unset) values read as the type's default; others must parse or this throws. */
    fun asBoolean(): Boolean = when {
        source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN
        value.trim().lowercase() in TRUE_VALUES -> true
        value.trim().lowercase() in FALSE_VALUES -> false
        else -> throw IllegalArgumentException("\"$value\" cannot be converted to a boolean")
    }

    fun asLong(): Long =
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG
        else value.trim().toLongOrNull() ?: throw IllegalArgumentException("\"$value\" cannot be converted to a long")

    fun asDouble(): Double =
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE
        else value.trim().toDoubleOrNull() ?: throw IllegalArgumentException("\"$value\" cannot be converted to a double")

    private companion object {
        val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        val FALSE_VALUES = setOf("0", "false", "f", "no", "n", "off", "")
    }
}
