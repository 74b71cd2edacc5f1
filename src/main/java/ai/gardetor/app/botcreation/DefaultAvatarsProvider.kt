/*
 * Supplies a fixed, ordered list of bundled raw resource IDs used as the default avatar choices;
 * as an object, the list is built once on first access and shared by all callers.
 */
package ai.gardetor.app.botcreation

import ai.gardetor.app.R

object DefaultAvatarsProvider {

    val avatarResIds: List<Int> = listOf(
        R.raw.cinderella,
        R.raw.vampiress,
        R.raw.joi,
        R.raw.princess,
        R.raw.aria,
        R.raw.seraphina,
        R.raw.vampire,
        R.raw.marilyn_monroe,
        R.raw.kairos,
        R.raw.christmas_elfess,
        R.raw.geisha,
        R.raw.cleopatra,
        R.raw.jesus,
        R.raw.elon_musk,
        R.raw.santa,
        R.raw.mermaid,
        R.raw.k_pop_boy,
        R.raw.islanda,
        R.raw.pierre,
        R.raw.ayra,
        R.raw.elfess,
        R.raw.christmas_elf,
        R.raw.samurai,
        R.raw.sherlock,
        R.raw.jeremy,
        R.raw.elf,
        R.raw.daniela,
    )
}
