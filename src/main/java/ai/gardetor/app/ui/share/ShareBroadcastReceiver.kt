package ai.gardetor.app.ui.share

import ai.gardetor.app.ui.share.analytics.ShareAnalyticsPlugin
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var analyticsPlugin: ShareAnalyticsPlugin

    override fun onReceive(context: Context, intent: Intent) {
        // Null when the system does not report which target was chosen; it is passed on unchanged.
        val clickedComponent: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        analyticsPlugin.reportShare(clickedComponent)
    }
}
