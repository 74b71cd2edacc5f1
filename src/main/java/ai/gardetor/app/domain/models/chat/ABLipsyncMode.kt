/*
 * Lists lipsync modes, each tied to a raw string.
 */
package ai.gardetor.app.domain.models.chat

enum class ABLipsyncMode(private val value: String) {
    ONLY_LIPSYNC("only_lipsync"),
    ONLY_AUDIO("only_audio"),
    LIPSYNC_AND_AUDIO("lipsync_and_audio");

    companion object {
        /**
         * Returns null when no constant's string matches exactly, case included.
         */
        fun fromValue(value: String): ABLipsyncMode? {
            return values().find { it.value == value }
        }
    }
}
