/*
 * Lists the two bot kinds; Gson maps the JSON strings default and custom to these constants, and
 * helpers test a Bot's type.
 */
package ai.gardetor.app.domain.models.bot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class BotType(val value: String) {
    @SerializedName("default")
    DEFAULT("default"),

    @SerializedName("custom")
    CUSTOM("custom");

    /**
     * Returns the wire value, so CUSTOM prints as custom.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        fun isCustom(bot: Bot): Boolean = bot.type == CUSTOM

        fun isDefault(bot: Bot): Boolean = bot.type == DEFAULT
    }
}
