package ai.gardetor.app.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast

fun Context.buildResourceUri(resourceId: Int) : Uri {
    val res: Resources = resources
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(res.getResourcePackageName(resourceId))
        .appendPath(res.getResourceTypeName(resourceId))
        .appendPath(res.getResourceEntryName(resourceId))
        .build()
}

fun Context.showShortToast(message: String){
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(message: String){
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Error messages in the app are long toasts, so this one is long too.
 */
fun showToast(context: Context, message: String) = context.showLongToast(message)

/**
 * Opens the url in whatever app handles it, normally the browser. The new-task flag lets this run
 * from a non-activity context.
 */
fun Context.showWeb(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.readAsset(fileName: String): String =
    assets.open(fileName).bufferedReader().use { it.readText() }

/**
 * Formats as hex and drops the first two digits, the alpha. For example, 0xFF112233 gives
 * "112233". This assumes an opaque-alpha color that prints eight digits.
 */
fun Context.colorToHex(colorResId: Int): String =
    String.format("%X", getColor(colorResId)).substring(2)
