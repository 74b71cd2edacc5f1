/*
 * Emotion labels whose Gson names equal their emotion strings, plus an extension that maps free
 * text to an entry or null.
 */
package ai.gardetor.app.botcreation.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class BotEmotion(val emotion: String) {
    @SerializedName("neutral") NEUTRAL("neutral"),
    @SerializedName("approval") APPROVAL("approval"),
    @SerializedName("sadness") SADNESS("sadness"),
    @SerializedName("joy") JOY("joy"),
    @SerializedName("curiosity") CURIOSITY("curiosity"),
    @SerializedName("anger") ANGER("anger"),
    @SerializedName("funny") FUNNY("funny"),
    @SerializedName("love") LOVE("love"),
    @SerializedName("creativity") CREATIVITY("creativity");

    companion object {
        /**
         * Matches by lowercasing the receiver, so "Joy" gives JOY; null or unknown text gives
         * null.
         */
        fun String?.fromEmotion(): BotEmotion? =
            BotEmotion.entries.find { it.emotion == this?.lowercase() }
    }
}
