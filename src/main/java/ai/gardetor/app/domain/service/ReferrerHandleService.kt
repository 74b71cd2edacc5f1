package ai.gardetor.app.domain.service

import android.app.Activity
import javax.inject.Inject

/**
 * Reports where the app was opened from (the activity's referrer) as the analytics "source".
 */
class ReferrerHandleService @Inject constructor() {

    @Inject
    lateinit var userInteractor: UserInteractor

    @Inject
    lateinit var analyticsService: AnalyticsService

    fun startReferrerHandling(activity: Activity) {
        // getReferrer may be null; then nothing is reported.
        activity.referrer?.let { analyticsService.identifySource(it.toString()) }
    }
}
