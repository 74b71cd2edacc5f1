/*
 * Sends one fixed analytics event through the injected AnalyticsService for each of the picture
 * viewer's share and save-to-gallery taps, with no extra parameters.
 */
package ai.gardetor.app.ui.pictureviewer.analytics

import ai.gardetor.app.domain.service.AnalyticsService

class PictureViewerAnalyticsPlugin(
    private val analyticsService: AnalyticsService
) {

    fun trackShare() {
        analyticsService.logEvent(
            event = "photo_preview_share_tapped"
        )
    }

    fun trackSaveToGallery() {
        analyticsService.logEvent(
            event = "photo_preview_save_to_gallery_tapped"
        )
    }
}
