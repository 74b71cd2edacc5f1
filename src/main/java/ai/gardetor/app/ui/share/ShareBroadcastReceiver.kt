/*
 * Receives the callback that the share chooser fires when the user picks a target. It then reports
 * the chosen component, which may be null, to share analytics.
 */
package ai.gardetor.app.ui.share

import ai.gardetor.app.ui.share.analytics.ShareAnalyticsPlugin
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareBroadcastReceiver : Hilt_ShareBroadcastReceiver() {

    @Inject lateinit var analyticsPlugin: ShareAnalyticsPlugin

    override fun onReceive(context: Context, intent: Intent) {
        // Injects analyticsPlugin on the first broadcast.
        super.onReceive(context, intent)
        // The system chooser sets EXTRA_CHOSEN_COMPONENT on the intent it sends to the callback.
        val clickedComponent: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        analyticsPlugin.reportShare(clickedComponent)
    }
}
