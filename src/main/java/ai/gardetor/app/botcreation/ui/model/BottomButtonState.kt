/*
 * Models the bottom button as an enabled or disabled state paired with a continue or create
 * action; only the state decides whether the button is enabled.
 */
package ai.gardetor.app.botcreation.ui.model

data class BottomButtonState(val state: State, val action: Action) {

    val isEnabled: Boolean
        get() = state == State.ENABLED

    companion object {
        val disabledContinue = BottomButtonState(State.DISABLED, Action.CONTINUE)
        val enabledContinue = BottomButtonState(State.ENABLED, Action.CONTINUE)
        val disabledCreate = BottomButtonState(State.DISABLED, Action.CREATE)
        val enabledCreate = BottomButtonState(State.ENABLED, Action.CREATE)

        /**
         * Both factories return one of the four shared instances, so no new object is built per
         * call.
         */
        fun continueState(isEnabled: Boolean) = if (isEnabled) enabledContinue else disabledContinue
        fun createState(isEnabled: Boolean) = if (isEnabled) enabledCreate else disabledCreate
    }

    enum class State {
        ENABLED,
        DISABLED
    }

    enum class Action {
        CONTINUE,
        CREATE
    }
}
