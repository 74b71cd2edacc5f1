package ai.gardetor.app.ui.preferences.edit

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only the characters a name is made of (letters, digits, spaces, apostrophes, hyphens and
 * dots) from typed or pasted text; anything else is dropped.
 */
class UserNameFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Only the inserted range is checked; text already in dest is never filtered.
        // isLetterOrDigit accepts any script. Example: pasting "Jo#n" inserts "Jon".
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it in " '-." }
        // null tells the view to take the source as is.
        return if (kept.length == end - start) null else kept
    }
}
