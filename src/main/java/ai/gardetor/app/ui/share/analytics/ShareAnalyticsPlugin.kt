/*
 * Records each share as a "content_shared" analytics event tagged with the package name of the
 * receiving component.
 */
package ai.gardetor.app.ui.share.analytics

import ai.gardetor.app.domain.service.AnalyticsService
import android.content.ComponentName

class ShareAnalyticsPlugin(val analyticsService: AnalyticsService) {

    /**
     * A null component still logs the event, with a null target value.
     */
    fun reportShare(clickedComponent: ComponentName?) {
        analyticsService.logEventWithProperties(
            event = "content_shared",
            properties = mapOf("target" to clickedComponent?.packageName),
        )
    }
}
