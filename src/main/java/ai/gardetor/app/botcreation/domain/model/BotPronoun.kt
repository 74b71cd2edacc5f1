/*
 * Links each bot pronoun's short Gson JSON name to its longer display string.
 */
package ai.gardetor.app.botcreation.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class BotPronoun(val pronoun: String) {

    @SerializedName("he") HE("he/him"),
    @SerializedName("she") SHE("she/her"),
    @SerializedName("they") THEY("they/them");

    companion object {

        /**
         * Matches case-insensitively against the full display strings, not the JSON names, so
         * "HE/HIM" gives HE, while "he" or null gives null.
         */
        fun fromPronoun(value: String?): BotPronoun? {
            val lowercase = value?.lowercase()
            return when(lowercase) {
                HE.pronoun -> HE
                SHE.pronoun -> SHE
                THEY.pronoun -> THEY
                else -> null
            }
        }
    }
}
