/*
 * Holds a video URL and an image URL, either of which may be null.
 */
package ai.gardetor.app.botcreation.domain.model

data class CreateIdleVideo(val url: String?, val imageUrl: String?)
