/*
 * The two gallery groups that BotProfileViewState.galleryGroup can take, private or shared.
 */
package ai.gardetor.app.ui.botprofile.model

enum class GalleryGroup {
    PRIVATE, SHARED
}
