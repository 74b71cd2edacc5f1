package ai.gardetor.app.ui.groupchat

import ai.gardetor.app.R
import androidx.constraintlayout.motion.widget.MotionLayout

// Shows the confirmation state once both indices are selected (-1 means none).
private class CreateGroupChatBottomSheetBotsSelectionAdapter : Function2<Int, Int, Unit> {
    var motionLayout: MotionLayout? = null
    /**
     * Either index at -1 means selection is incomplete; motionLayout must be set before the first
     * call.
     */
    override fun invoke(firstIndex: Int, secondIndex: Int) = when {
        firstIndex == -1 || secondIndex == -1 -> motionLayout!!.transitionToState(R.id.selection)

        else -> motionLayout!!.transitionToState(R.id.confirmation)

    }
}
