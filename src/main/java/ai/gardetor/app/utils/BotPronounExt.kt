/*
 * Maps each bot pronoun to the string resource id used to display it.
 */
package ai.gardetor.app.utils

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.Pronoun

fun Pronoun.toTextRes():Int {
    return when(this){
        Pronoun.HE -> R.string.pronouns_he
        Pronoun.SHE -> R.string.pronouns_she
        Pronoun.THEY -> R.string.pronouns_they
    }
}
