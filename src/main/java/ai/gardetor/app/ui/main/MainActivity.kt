/*
 * Hosts the app's navigation: a Modo stack stored on the Application is drawn into
 * fragments_container through a custom ModoRender, and only while the activity is resumed.
 * MainViewModel chooses the root screen through single events and sends errors that showError
 * turns into toasts or a connection state. On creation and on each new intent, a deep link is
 * resolved, passed to Adjust and handed to the view model. Ads, referrer, billing and analytics
 * are set up once in onCreate, and a notification permission request may follow. Screenshot and
 * network observers run from onStart to onStop.
 */
package ai.gardetor.app.ui.main

import ai.gardetor.app.App
import ai.gardetor.app.ModoProvider
import ai.gardetor.app.R
import ai.gardetor.app.core.analytics.AdjustManager
import ai.gardetor.app.core.billing.BillingInteractor
import ai.gardetor.app.core.billing.model.BillingException
import ai.gardetor.app.data.NetworkConnectionDataSource
import ai.gardetor.app.databinding.ActivityMainBinding
import ai.gardetor.app.domain.models.ConnectionState
import ai.gardetor.app.domain.service.AdsService
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.ReferrerHandleService
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.main.deeplink.handleDeepLink
import ai.gardetor.app.ui.main.model.MainViewSingleEvent
import ai.gardetor.app.utils.DevConsole
import ai.gardetor.app.utils.ScreenshotDetector
import ai.gardetor.app.utils.prepareForNavigation
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showLongToast

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.github.terrakok.modo.Modo
import com.github.terrakok.modo.back
import com.github.terrakok.modo.newStack
import com.github.terrakok.modo.android.AppScreen
import com.github.terrakok.modo.android.ModoRender
import com.github.terrakok.modo.android.init
import com.github.terrakok.modo.android.saveState

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach

import retrofit2.HttpException

import java.net.UnknownHostException
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var networkConnectionDataSource: NetworkConnectionDataSource

    @Inject
    lateinit var billingInteractor: BillingInteractor

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var screenshotDetector: ScreenshotDetector

    @Inject
    lateinit var adsService: AdsService

    @Inject
    lateinit var referrerHandleService: ReferrerHandleService

    /**
     * Read from the Application on every access, so the stack is shared rather than owned by this
     * activity; the cast throws ClassCastException if the application is not a ModoProvider.
     */
    val modo: Modo
        get() = (application as ModoProvider).modo

    private lateinit var binding: ActivityMainBinding

    val container get(): ConstraintLayout = findViewById<ConstraintLayout>(R.id.container)

    private val mainViewModel by viewModels<MainViewModel>()

    /**
     * Lazy, so a single renderer is built and re-attached on every onResume; pop and push run
     * prepareForNavigation before the fragment change.
     */
    private val modoRender by lazy {
        object : ModoRender(this, R.id.fragments_container) {
            override fun pop(count: Int) {
                prepareForNavigation(this@MainActivity)
                super.pop(count)
            }

            override fun push(screens: List<AppScreen>) {
                prepareForNavigation(this@MainActivity)
                super.push(screens)
            }

            /**
             * Only screens that implement Screens.AnimatedTransition get custom animations; super
             * is not called, so any other transaction setup is limited to these animations.
             */
            override fun setupTransaction(
                fragmentManager: FragmentManager,
                transaction: FragmentTransaction,
                screen: AppScreen,
                newFragment: Fragment,
            ) {
                (screen as? Screens.AnimatedTransition)?.let {
                    transaction.setCustomAnimations(
                        it.enter,
                        it.exit,
                        it.popEnter,
                        it.popExit
                    )
                }
            }
        }
    }

    /**
     * Enabled from construction, so it always intercepts back: with the dev console enabled, back
     * opens its dashboard instead of navigating, and otherwise modo.back() handles it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (DevConsole.isDevConsoleEnabled()) {
                DevConsole.openDashboard(this@MainActivity)
            } else {
                modo.back()

            }
        }
    }

    /**
     * Stops a second request from the same activity instance; it is not saved in outState, so a
     * recreated activity starts again with false.
     */
    private var permissionRequested = false

    private fun requestNotificationPermission() {

        if (permissionRequested) {
            return
        }

        // The POST_NOTIFICATIONS runtime permission exists only on Android 13 (TIRAMISU) and
        // newer; on older versions, or when it is already granted, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // If a rationale should be shown, no request is launched and the flag stays false, so
            // the user sees no dialog on that path.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                permissionRequested = true
            }
        }
    }

    /**
     * Registered as a property initializer, so it runs during construction, before the activity
     * starts, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * The result goes only to analytics; a denial causes no UI change here.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            analyticsService.trackNotificationsAllowed()
        } else {
            analyticsService.trackNotificationsNotAllowed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Starts the collectors and keeps savedInstanceState for modo.init, before the view model
        // is initialized below.
        observeNavigation(savedInstanceState)

        // Get deep link from Application
        val pendingUri = (application as App).deepLinkUri

        // Fallback: get deep link directly from intent
        val launchUri = pendingUri ?: intent.data ?: intent.extras?.getString("deeplink")?.let { 
            Uri.parse("gardetor://$it")
        }

        // Pass launchUri to Adjust
        launchUri?.let { uri ->
            AdjustManager.handleOpenUrl(uri = uri, application = application)
        }

        initServices()
        mainViewModel.initViewModel(uri = launchUri)
        // The permission request depends on the view model's remote flag, read once right after
        // initViewModel.
        if (mainViewModel.isRemoteFlagEnabled) requestNotificationPermission()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Same order as in onCreate: the URI stored on App wins over this intent's data, and the
        // "deeplink" extra is used last.
        val uri = (application as App).deepLinkUri ?: intent.data ?: intent.extras?.getString("deeplink")?.let {
            Uri.parse("gardetor://$it")
        }

        // Pass the deep link to Adjust
        uri?.let {
            AdjustManager.handleOpenUrl(uri = it, application = application)
        }

        // Called even when uri is null.
        mainViewModel.handleDeepLink(uri)
    }

    override fun onPause() {
        // The renderer is detached before super, so navigation commands issued while paused have
        // no renderer to apply them until onResume sets it again.
        modo.render = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        modo.render = modoRender
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Navigation state goes into outState so that modo.init(savedInstanceState, ...) can restore
        // the stack on recreation instead of starting from the given root.
        modo.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Each start call here is paired with a stop call in onStop, so the observers are active
        // only while the activity is visible.
        screenshotDetector.startObserving()
        networkConnectionDataSource.registerNetworkCallback()
    }

    override fun onStop() {
        super.onStop()
        screenshotDetector.stopObserving()
        networkConnectionDataSource.unregisterNetworkCallback()
    }

    private fun observeNavigation(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        mainViewModel.stateFlow.onEach { }.safeLaunchIn(lifecycleScope)
        // Every event first tints the window background with the theme's colorPrimaryContainer;
        // the drawable is wrapped before tinting, and the !! throws if bg_main cannot be loaded.
        mainViewModel.eventFlow.onEach { event ->
            // Set background tint based on theme
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.colorPrimaryContainer, typedValue, true)
            val color = typedValue.data
            AppCompatResources.getDrawable(this, R.drawable.bg_main)!!.let { drawable ->
                DrawableCompat.wrap(drawable).let {
                    DrawableCompat.setTint(it, color)
                    window.setBackgroundDrawable(it)
                }
            }

            when (event) {
                // These four events pick the root screen; with a non-null savedInstanceState the
                // stored stack is used instead.
                MainViewSingleEvent.Onboarding -> modo.init(
                    savedInstanceState,
                    Screens.Onboarding(),
                )

                MainViewSingleEvent.OnboardingLong -> modo.init(
                    savedInstanceState,
                    Screens.OnboardingLong(),
                )

                MainViewSingleEvent.BotCreation -> modo.init(
                    savedInstanceState,
                    Screens.BotCreation(false),
                )

                MainViewSingleEvent.Main -> modo.init(
                    savedInstanceState,
                    Screens.MainTab(),
                )

                // Replaces the whole stack with MainTab, so back does not return to onboarding
                // screens.
                MainViewSingleEvent.CloseOnboarding -> modo.newStack(Screens.MainTab())

                is MainViewSingleEvent.DeepLink -> modo.handleDeepLink(
                    uri = event.deepLink,
                )
            }
        }.safeLaunchIn(lifecycleScope)
        // Every error emitted by the view model ends up in showError.
        mainViewModel.errorFlow.onEach { throwable ->
            showError(throwable)
        }.safeLaunchIn(lifecycleScope)
    }

    /**
     * An UnknownHostException shows no toast; it sets NO_SERVER on the connection state.
     * HttpException code 422 shows error_child_detected, and any other code, such as 500, shows
     * internal_server_error.
     */
    fun showError(throwable: Throwable) {
        when (throwable) {
            is UnknownHostException -> networkConnectionDataSource.setConnectionState(
                ConnectionState.NO_SERVER
            )

            is HttpException -> showLongToast(
                getString(
                    if (throwable.code() == 422)
                        R.string.error_child_detected
                    else
                        R.string.internal_server_error
                )
            )

            is AdaptyError -> {
                // A user cancellation is silent; other Adapty errors show their message, or
                // error_unknown when the message is null.
                if (throwable.adaptyErrorCode != AdaptyErrorCode.USER_CANCELED) {
                    showLongToast(throwable.message ?: getString(R.string.error_unknown))
                }
            }

            is BillingException -> showLongToast(throwable.adaptyMessage)

            else -> showLongToast(getString(R.string.error_unknown))
        }
    }

    /**
     * Runs on each onCreate, so billingInteractor.context is replaced with the newest activity
     * instance every time it is created.
     */
    private fun initServices() {
        adsService.initialize(this)
        referrerHandleService.startReferrerHandling(this)

        billingInteractor.context = this

        analyticsService.apply {
            val appContext = applicationContext
            val app = application

            // The application context and the Application are attached before initAmplitude is
            // called.
            attachContext(appContext, app)
            initAmplitude()
        }
    }

}
