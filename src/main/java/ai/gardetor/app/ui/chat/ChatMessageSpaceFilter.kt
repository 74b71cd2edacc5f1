package ai.gardetor.app.ui.chat

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a message from starting with spaces: leading whitespace typed or pasted into the field is
 * removed as it appears.
 */
class ChatMessageSpaceFilter : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        // Only leading whitespace counts. Example: "  hi" has 2 leading characters to remove; "hi
        // " has none.
        val leading = s.length - s.trimStart().length
        // Deleting re-enters this watcher with the trimmed text, which then has nothing to remove.
        if (leading > 0) s.delete(0, leading)
    }
}
