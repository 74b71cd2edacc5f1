package ai.gardetor.app.utils

import android.content.res.Resources

fun Int.dpToPx(): Int {
    // Uses system display metrics, ignoring any app-level configuration override. The result is
    // truncated, so 3 at density 2.625 gives 7.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.dpToPxFloat(): Float {
    return (this * Resources.getSystem().displayMetrics.density).toFloat()
}

// Called as dpToPx(n) as well as n.dpToPx(); the JVM name keeps the two apart.
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Int): Float = dp.dpToPxFloat()
