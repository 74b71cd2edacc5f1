/*
 * Models one configuration value as a sealed family of parcelable variants, so callers can match
 * on every type. Each variant carries its source, key, raw string and optional A/B test name. The
 * Boolean, Long and Double variants also hold a typed value.
 */
package ai.gardetor.app.domain.models.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ConfigParameter : Parcelable {
    abstract val source: String
    abstract val key: String
    /**
     * This raw text is the only value a StringConfigParameter holds. The typed variants keep it
     * next to their parsed value.
     */
    abstract val str: String
    abstract val abTestName: String?

    @Parcelize
    data class StringConfigParameter(
        override val source: String,
        override val str: String,
        override val key: String,
        override val abTestName: String?
    ) : ConfigParameter()

    /**
     * In every variant the constructor takes str before key, so passing them by position in the
     * wrong order will still compile.
     */
    @Parcelize
    data class BooleanConfigParameter(
        override val source: String,
        override val str: String,
        override val key: String,
        override val abTestName: String?,
        val value: Boolean
    ) : ConfigParameter()

    @Parcelize
    data class LongConfigParameter(
        override val source: String,
        override val str: String,
        override val key: String,
        override val abTestName: String?,
        val value: Long
    ) : ConfigParameter()

    @Parcelize
    data class DoubleConfigParameter(
        override val source: String,
        override val str: String,
        override val key: String,
        override val abTestName: String?,
        val value: Double
    ) : ConfigParameter()
}
