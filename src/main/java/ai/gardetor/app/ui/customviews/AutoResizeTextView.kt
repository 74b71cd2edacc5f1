package ai.gardetor.app.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * Text view whose text size shrinks so the whole text fits its bounds.
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Sizes are in pixels with a 1px step from 8px up to the inflated size. coerceAtLeast(9)
        // keeps the maximum above the minimum, because the call throws otherwise.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, 8, textSize.toInt().coerceAtLeast(9), 1, TypedValue.COMPLEX_UNIT_PX
        )
    }
}
