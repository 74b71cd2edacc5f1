/*
 * These are the two states of the on-screen keyboard that KeyboardStateListener writes into its
 * state.
 */
package ai.gardetor.app.base

enum class Keyboard {
    Opened, Closed
}
