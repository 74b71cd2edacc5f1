// Stand-in for the Modo navigation library (com.github.terrakok:modo 0.6.x), which no registry here
// serves. Written from the app's call sites, with the library's own member names.
package com.github.terrakok.modo

/** A navigation destination; screens with the same id are the same kind of destination. */
interface Screen {
    val id: String
}

/** The screen stack, root first. */
class NavigationState(val chain: List<Screen> = emptyList())

sealed class NavigationAction {
    class Forward(val screens: List<Screen>) : NavigationAction()
    class NewStack(val screens: List<Screen>) : NavigationAction()
    class BackTo(val screenId: String) : NavigationAction()
    object BackToRoot : NavigationAction()
    object Back : NavigationAction()
}

fun interface NavigationReducer {
    operator fun invoke(action: NavigationAction, state: NavigationState): NavigationState
}

fun interface NavigationRender {
    operator fun invoke(state: NavigationState)
}

/** Plain stack reducer: the chain after the action. */
class ModoReducer : NavigationReducer {
    override fun invoke(action: NavigationAction, state: NavigationState): NavigationState =
        when (action) {
            is NavigationAction.Forward -> NavigationState(state.chain + action.screens)
            is NavigationAction.NewStack -> NavigationState(action.screens)
            is NavigationAction.BackTo -> {
                val index = state.chain.indexOfLast { it.id == action.screenId }
                // An id that is not in the stack leaves it unchanged.
                if (index == -1) state else NavigationState(state.chain.take(index + 1))
            }
            NavigationAction.BackToRoot -> NavigationState(state.chain.take(1))
            // Back from the root empties the chain; the render then closes the screen host.
            NavigationAction.Back -> NavigationState(state.chain.dropLast(1))
        }
}

class Modo(private val reducer: NavigationReducer) {

    var state = NavigationState()
        internal set

    /** Attaches a render (drawing the current state at once), or detaches it with null. */
    var render: NavigationRender? = null
        set(value) {
            field = value
            value?.invoke(state)
        }

    fun dispatch(action: NavigationAction) {
        state = reducer(action, state)
        render?.invoke(state)
    }

    internal fun restore(newState: NavigationState) {
        state = newState
        render?.invoke(state)
    }
}
