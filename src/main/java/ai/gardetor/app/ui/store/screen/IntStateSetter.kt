package ai.gardetor.app.ui.store.screen

import androidx.compose.runtime.MutableIntState

/**
 * A simple setter class that assigns a given `Int` value to [MutableIntState].
 *
 * @property intState Mutable state that will be updated by the invoke block.
 */
private class IntStateSetter(
    private val intState: MutableIntState
) : (Int) -> Unit {
    /**
     * Writes through intValue, so a composable reading the same state sees the new value on its
     * next recomposition.
     */
    override fun invoke(value: Int) {
        intState.intValue = value
    }
}
