package ai.gardetor.app.utils

import android.content.res.Resources

fun Int.px(): Int {
    // Uses system display metrics, ignoring any app-level configuration override. The result is
    // truncated, so 3 at density 2.625 gives 7.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.pxFloat(): Float {
    return (this * Resources.getSystem().displayMetrics.density).toFloat()
}
