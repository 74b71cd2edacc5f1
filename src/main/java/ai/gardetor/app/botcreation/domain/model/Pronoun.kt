/*
 * Pronoun choices serialized by Gson as short names, each holding a pair like he/him.
 */
package ai.gardetor.app.botcreation.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Pronoun(val pronoun: String) {
    @SerializedName("he") HE("he/him"),
    @SerializedName("she") SHE("she/her"),
    @SerializedName("they") THEY("they/them");

    companion object {
        /**
         * Matches the lowercased receiver against the pair, so "She/Her" gives SHE.
         */
        fun String?.fromPronoun(): Pronoun? =
            Pronoun.entries.find { it.pronoun == this?.lowercase() }
    }
}
