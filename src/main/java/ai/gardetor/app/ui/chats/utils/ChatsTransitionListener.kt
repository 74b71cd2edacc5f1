package ai.gardetor.app.ui.chats.utils

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Transition listener of the swipeable chat rows. The rows need no reaction to their swipe
 * transitions beyond MotionLayout's own, so every callback is left empty.
 */
class ChatsTransitionListener : MotionLayout.TransitionListener {

    /**
     * TransitionListener requires all four callbacks, so these empty overrides cannot be dropped
     * even though none of them does anything.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
