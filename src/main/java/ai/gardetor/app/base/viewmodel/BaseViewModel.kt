package ai.gardetor.app.base.viewmodel

import ai.gardetor.app.utils.AppLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

open class BaseViewModel<State, SingleEvent>(initialState: State) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(initialState)

    private val mutableEventFlow = MutableSharedFlow<SingleEvent>()

    private val mutableErrorFlow = MutableSharedFlow<Throwable>()

    val errorFlow: SharedFlow<Throwable>
        get() = mutableErrorFlow

    val eventFlow: SharedFlow<SingleEvent>
        get() = mutableEventFlow

    val state: State
        get() = mutableStateFlow.value

    val stateFlow: StateFlow<State>
        get() = mutableStateFlow

    fun handleError(throwable: Throwable) {
        // Network timeouts, connection failures and cancellations are not reported
        if (throwable is SocketTimeoutException || throwable is ConnectException || throwable is CancellationException || throwable is UnknownHostException) {
            return
        }
        // The shared flow has no replay or buffer, so emit suspends until collectors take it. An
        // error raised with no collector is dropped.
        viewModelScope.launch {
            mutableErrorFlow.emit(throwable)
        }

        AppLogger.logException(throwable)
    }

    fun sendSingleEvent(singleEvent: SingleEvent) {
        // Same as errors: an event sent before anyone collects is lost rather than queued.
        viewModelScope.launch { mutableEventFlow.emit(singleEvent) }
    }

    suspend fun emitSingleEvent(singleEvent: SingleEvent) =
        mutableEventFlow.emit(singleEvent)

    fun updateState(function: State.(State) -> State) {
        // The new state is built from the current value, so callers change fields by copying
        // rather than replacing the whole state; the value is both receiver and argument, as
        // callers write either `copy(...)` or `it.copy(...)`.
        mutableStateFlow.value?.let { oldValue ->
            mutableStateFlow.value = oldValue.function(oldValue)
        }
    }

}
