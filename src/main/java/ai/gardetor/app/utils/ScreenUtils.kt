/*
 * Converts dp to pixels using the context's display metrics; at density 2.0, 8 dp becomes 16 px.
 */
package ai.gardetor.app.utils

import android.content.Context
import android.util.TypedValue

class ScreenUtils {
    companion object {

        fun toPx(dp: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            )
        }

    }
}
