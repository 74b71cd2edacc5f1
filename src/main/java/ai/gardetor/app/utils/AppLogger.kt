/*
 * Routes diagnostics: debug messages go to Timber, reported exceptions go to Crashlytics, Sentry
 * and Timber, and billing log lines become Sentry breadcrumbs. Everything is reached through the
 * singleton, with no state kept between calls.
 */
package ai.gardetor.app.utils

import com.adapty.utils.AdaptyLogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import timber.log.Timber

object AppLogger {

    fun logMessage(message: String) {
        Timber.d(message)
    }

    fun logException(throwable: Throwable?) {
        throwable ?: return
        // Socket timeouts, refused connections, unknown hosts and cancellations are dropped
        // without any logging. Because `is` also matches subclasses, their subtypes are dropped as
        // well.
        when(throwable) {
            is SocketTimeoutException,
            is ConnectException,
            is CancellationException,
            is UnknownHostException -> Unit
            else -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                Sentry.captureException(throwable)
                Timber.i(throwable)
            }
        }
    }

    fun addBillingBreadcrumb(message: String, level: AdaptyLogLevel) {
        val breadcrumb = Breadcrumb().apply {
            category = "billing"
            setMessage(message)
            // Only WARN and ERROR keep their own severity. VERBOSE, INFO, NONE and any other level
            // all become INFO.
            setLevel(
                when(level) {
                    AdaptyLogLevel.VERBOSE -> SentryLevel.INFO
                    AdaptyLogLevel.INFO -> SentryLevel.INFO
                    AdaptyLogLevel.WARN -> SentryLevel.WARNING
                    AdaptyLogLevel.ERROR -> SentryLevel.ERROR
                    AdaptyLogLevel.NONE -> SentryLevel.INFO
                    else -> SentryLevel.INFO
                }
            )
        }
        Sentry.addBreadcrumb(breadcrumb)
    }
}
