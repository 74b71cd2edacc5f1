/*
 * Backs the feedback form. Each text change stores the trimmed value and recomputes validity into
 * the view state. onSubmit sends only while enabled, then emits CloseFeedback, and any exception
 * goes to handleError. initialize must run before submit for feedback to be tied to a message;
 * otherwise the cloud path is taken.
 */
package ai.gardetor.app.ui.chat.feedback

import ai.gardetor.app.base.viewmodel.BaseViewModel
import ai.gardetor.app.domain.interactor.FeedbackInteractor
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.MessageContext
import ai.gardetor.app.domain.models.messages.BotChatMessage
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Submit is enabled once there is feedback text and the address, if any, is a valid e-mail.
 */
data class FeedbackViewState(
    val isSubmitEnabled: Boolean = false,
    val isAddressValid: Boolean = true,
)

sealed class FeedbackSingleEvent {
    data object CloseFeedback : FeedbackSingleEvent()
}

/**
 * Feedback on a bot message (downvote "leave feedback") goes to the chat service with the message
 * and its context; feedback without a message (from the preferences) goes to the cloud store.
 */
@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val interactor: FeedbackInteractor,
) : BaseViewModel<FeedbackViewState, FeedbackSingleEvent>(FeedbackViewState()) {

    /**
     * Set only by initialize. If message or bot is still null at submit, sendCloudFeedback is
     * used, and context is not sent.
     */
    private var message: BotChatMessage? = null
    private var context: List<MessageContext> = emptyList()
    private var bot: Bot? = null

    private var address = ""
    private var feedback = ""

    fun initialize(message: BotChatMessage, context: List<MessageContext>, bot: Bot) {
        this.message = message
        this.context = context
        this.bot = bot
    }

    fun onAddressChanged(address: String) {
        this.address = address.trim()
        updateValidity()
    }

    fun onFeedbackChanged(feedback: String) {
        this.feedback = feedback.trim()
        updateValidity()
    }

    fun onSubmit() {
        // Re-checks the state, so a submit call while the form is invalid sends nothing.
        if (!state.isSubmitEnabled) return
        viewModelScope.launch {
            try {
                // Local copies let the null check smart-cast the mutable properties.
                val message = message
                val bot = bot
                if (message != null && bot != null) {
                    interactor.sendFeedback(message, context, bot, address, feedback)
                } else {
                    interactor.sendCloudFeedback(address, feedback)
                }
                // Reached only when the send returns without throwing, so the form stays open on
                // failure.
                emitSingleEvent(FeedbackSingleEvent.CloseFeedback)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun updateValidity() {
        // An empty address is accepted; any other address must match the platform e-mail pattern.
        val isAddressValid = address.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(address).matches()
        updateState { it.copy(isAddressValid = isAddressValid, isSubmitEnabled = isAddressValid && feedback.isNotEmpty()) }
    }
}
