/*
 * Marks each line of edited text with a bullet by watching edits. onTextChanged records the range
 * of newly added characters and reports the full text, and afterTextChanged then puts a bullet
 * span at every line start inside that range. afterTextChanged also strips all foreground colour
 * spans and tidies the bullets: it drops empty ones and those sharing a start with an earlier one,
 * and recolours the rest to the text colour. The companion extension does the opposite for given
 * lines, giving their bullets and text the systemRed colour. The recorded range is shared state,
 * so afterTextChanged relies on onTextChanged having run for the same edit.
 */
package ai.gardetor.app.botcreation.ui.facts

import ai.gardetor.app.R
import ai.gardetor.app.utils.dpToPx
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

class BulletListTextWatcher(
    context: Context,
    private val onTextChanged: (String) -> Unit,
) : TextWatcher {

    companion object {
        fun Spannable.applyBulletList(context: Context, lines: List<String>) {
            val color = ContextCompat.getColor(context, R.color.systemRed)
            lines.forEach { text ->
                val lineStart = indexOf(text)
                val lineEnd = lineStart + text.length
                getSpans(lineStart, lineEnd, BulletSpan::class.java).forEach { span ->
                    val spanStart = getSpanStart(span)
                    val spanEnd = getSpanEnd(span)
                    val spanFlags = getSpanFlags(span)
                    // A BulletSpan's colour cannot be changed, so each one is swapped for a new
                    // span with the same range and flags.
                    removeSpan(span)
                    // Colour and radius arguments need API 28; below that only the gap width is
                    // set.
                    val bulletSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        BulletSpan(dpToPx(4), color, dpToPx(2))
                    } else {
                        BulletSpan(dpToPx(4))
                    }
                    setSpan(bulletSpan, spanStart, spanEnd, spanFlags)
                }
                setSpan(ForegroundColorSpan(color), lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Colour used for bullets made while typing, and the colour every other bullet is reset to.
     */
    private val textColor = ContextCompat.getColor(context, R.color.baseTextColor)
    /**
     * Half-open range of the characters added by the last edit; 0 until 0 means nothing was added.
     */
    private var changeStart = 0
    private var changeEnd = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // Example: typing "ab" at offset 5 gives start 5, before 0, count 2, so the range is 5
        // until 7. A deletion or a same-length replacement empties the range, so afterTextChanged
        // adds no bullets.
        if (count > before) {
            // Текст добавлен
            changeStart = start + before
            changeEnd = start + count
        } else {
            // Текст удален
            changeStart = 0
            changeEnd = 0
        }

        onTextChanged(sequence.toString())
    }

    override fun afterTextChanged(editable: Editable) {
        (changeStart until changeEnd).forEach { i ->
            val letter = editable.getOrNull(i - 1)
            if (letter == null || letter == '\n') {
                val bulletSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    BulletSpan(dpToPx(4), textColor, dpToPx(2))
                } else {
                    BulletSpan(dpToPx(4))
                }
                // Маркер ставится до конца строки в пределах изменённого текста
                var lineEnd = i
                // The scan stops at changeEnd, so the bullet covers only the inserted part of the
                // line.
                while (lineEnd < changeEnd && editable[lineEnd] != '\n') {
                    lineEnd++
                }
                editable.setSpan(bulletSpan, i, lineEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Every edit clears the highlight colour set by applyBulletList.
        editable.getSpans(0, editable.length, ForegroundColorSpan::class.java).forEach { span ->
            editable.removeSpan(span)
        }

        // Удаляем пустые и повторные маркеры, цвет остальных приводим к цвету текста
        val overriddenRanges = mutableSetOf<Int>()
        // overriddenRanges holds start offsets already seen, so each start keeps only the first
        // bullet met there.
        editable.getSpans(0, editable.length, BulletSpan::class.java).forEach { span ->
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            val spanFlags = editable.getSpanFlags(span)
            if (spanStart == spanEnd || overriddenRanges.contains(spanStart)) {
                editable.removeSpan(span)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && span.color != textColor) {
                editable.removeSpan(span)
                val bulletSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    BulletSpan(dpToPx(4), textColor, dpToPx(2))
                } else {
                    BulletSpan(dpToPx(4))
                }
                editable.setSpan(bulletSpan, spanStart, spanEnd, spanFlags)
            }
            overriddenRanges.add(spanStart)
        }
    }
}
