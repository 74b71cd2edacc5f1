/*
 * Fixed set of nine masculine voice names with no attached values.
 */
package ai.gardetor.app.botcreation.domain.model

enum class MasculineVoices {
    MIGUEL,
    MAX,
    MADISON,
    MIKE,
    MARC,
    MATTHEW,
    MASON,
    MIKAEL,
    MARTIN,
}
