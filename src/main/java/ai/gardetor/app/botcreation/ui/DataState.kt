/*
 * Wraps a result as initial, loading, success with a value, or error with a throwable.
 */
package ai.gardetor.app.botcreation.ui

sealed class DataState<out T>(data: T? = null) {
    data class Success<T>(val value: T) : DataState<T>(value)
    data class Error<T>(val error: Throwable) : DataState<T>()
    class Loading<T> : DataState<T>()
    class Initial<T> : DataState<T>()
}
