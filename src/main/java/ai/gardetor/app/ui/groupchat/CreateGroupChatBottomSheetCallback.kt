/*
 * Pushes the bottom sheet back to expanded whenever it reaches any state other than expanded or
 * hidden, and closes the dialog when it is hidden. Both properties must be assigned before the
 * first callback, or the lateinit access throws.
 */
package ai.gardetor.app.ui.groupchat

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetDialog

// Keeps the sheet expanded; a hidden sheet dismisses the dialog and resets to collapsed.
class CreateGroupChatBottomSheetCallback : BottomSheetCallback() {
    lateinit var dialog: BottomSheetDialog
    lateinit var behavior: BottomSheetBehavior<*>
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            STATE_HIDDEN -> {
                dialog.dismiss()
                behavior.state = STATE_COLLAPSED
            }

            // Already expanded, so no state is assigned again.
            STATE_EXPANDED -> Unit


            else -> behavior.state = STATE_EXPANDED

        }
    }

    /**
     * Drag offsets are ignored; only settled states are handled.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
