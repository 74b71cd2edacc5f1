package ai.gardetor.app.domain.models.store

/**
 * A selfie preset of the store: title is shown, prompt is sent as the user's message.
 */
data class Selfie(
    val title: String,
    val prompt: String,
)
