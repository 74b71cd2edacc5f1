/*
 * Chat kinds that Gson maps by their SerializedName, with toString returning the same lowercase
 * value.
 */
package ai.gardetor.app.domain.models.chats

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

    /**
     * Gives "custom" rather than "CUSTOM", so interpolating a constant yields its wire value.
     */
    override fun toString(): String {
        return value
    }
}
