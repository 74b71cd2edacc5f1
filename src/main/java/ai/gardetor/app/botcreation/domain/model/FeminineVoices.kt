/*
 * Fixed set of nine feminine voice names with no attached values.
 */
package ai.gardetor.app.botcreation.domain.model

enum class FeminineVoices {
    FREYA,
    FAY,
    FERNANDA,
    FELICIA,
    FIONA,
    FALON,
    FLEUR,
    FRANCHESCA,
    FELICITY,
}
