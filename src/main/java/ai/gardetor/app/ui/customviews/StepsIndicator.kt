package ai.gardetor.app.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The step indicator view of the bot creation layout; it is only looked up by the binding.
 */
class StepsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
