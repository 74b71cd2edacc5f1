/*
 * Names three chat kinds, each wire string given both to Gson and to value.
 */
package ai.gardetor.app.domain.models.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ChatType(val value: String) {
    @SerializedName("default")
    DEFAULT("default"),

    @SerializedName("custom")
    CUSTOM("custom"),

    @SerializedName("multi")
    MULTI("multi");

    companion object {
        /**
         * Throws IllegalArgumentException on any unmatched string, such as "group", rather than
         * returning null.
         */
        fun fromValue(value: String): ChatType {
            return when (value) {
                DEFAULT.value -> DEFAULT
                CUSTOM.value -> CUSTOM
                MULTI.value -> MULTI
                else -> throw IllegalArgumentException("Unknown chat type: $value")
            }
        }
    }

    /**
     * So interpolating MULTI gives "multi", not "MULTI".
     */
    override fun toString(): String {
        return value
    }
}
