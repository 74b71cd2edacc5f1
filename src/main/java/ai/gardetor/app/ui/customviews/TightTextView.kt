package ai.gardetor.app.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view for message bubbles. Wrapped multi-line text normally keeps the full measured width;
 * this view narrows itself to its widest line so the bubble hugs the text.
 */
class TightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Without a layout there are no line widths to measure against, so the first measurement
        // stands.
        val layout = layout ?: return
        // A single line already measures to its own width.
        if (layout.lineCount < 2) return
        var widest = 0f
        for (line in 0 until layout.lineCount) {
            widest = maxOf(widest, layout.getLineWidth(line))
        }
        // Example: lines of 180.2px and 240.6px with 16px compound padding on each side give 241 +
        // 32 = 273.
        val width = kotlin.math.ceil(widest).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) {
            // The height spec is reused, and AT_MOST lets the text rewrap within the narrower
            // width.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec)
        }
    }
}
