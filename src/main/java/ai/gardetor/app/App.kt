/*
 * Application class that owns the app-wide Modo navigator and starts analytics, billing and crash
 * reporting at launch. Hilt injects userInteractor during super.onCreate(), so every use of it
 * must follow that call. onCreate refreshes the user state first, then hands the same user id to
 * Adjust, Adapty, CrashTrau441king and Crashlytics, so all of them report under one identity.
 */
package ai.gardetor.app

import ai.gardetor.app.core.analytics.AdjustManager
import ai.gardetor.app.core.billing.impl.AdaptyPlugin
import ai.gardetor.app.core.system.CrashTrau441king
import ai.gardetor.app.domain.service.UserInteractor
import android.app.Application
import android.content.Context
import android.net.Uri
import android.support.multidex.MultiDex
import com.github.terrakok.modo.Modo
import com.github.terrakok.modo.android.AppReducer
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class App : Hilt_App(), ModoProvider {

    /**
     * Built on first access, and the reducer is tied to this Application.
     */
    override val modo by lazy { Modo(AppReducer(this)) }

    var deepLinkUri: Uri? = null

    @Inject
    lateinit var userInteractor: UserInteractor

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the base context exists when MultiDex loads the
        // extra dex files.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // SafeDK instrumentation hooks run before the application start-up
        Logger.d("SafeDK|SafeDK: App> Lai/gardetor/app/App;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)

        super.onCreate()

        Timber.plant(Timber.DebugTree())

        // Runs before any getUserId() call below, so each service receives the refreshed id.
        userInteractor.refreshUserState()

        AdjustManager.initialize(
            this,
            userInteractor.getUserId()
        )

        AdaptyPlugin.activate(
            this,
            userInteractor.getUserId()
        )

        CrashTrau441king.reportUser(userInteractor.getUserId())

        // Firebase must be initialized before FirebaseCrashlytics.getInstance() is called below.
        FirebaseApp.initializeApp(this)

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.isCrashlyticsCollectionEnabled = true
        crashlytics.setUserId(userInteractor.getUserId())

    }

}
