/*
 * Sets a TextView's text from an HTML string, using compact parsing mode on Android N and later,
 * where that mode exists.
 */
package ai.gardetor.app.utils

import android.os.Build
import android.text.Html
import android.widget.TextView

fun TextView.setHtmlText(htmlString: String) {
    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            htmlString,
            Html.FROM_HTML_MODE_COMPACT
        )
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(htmlString)
    }
}
