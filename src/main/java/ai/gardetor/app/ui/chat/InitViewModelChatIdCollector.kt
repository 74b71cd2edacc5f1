package ai.gardetor.app.ui.chat

import ai.gardetor.app.core.billing.model.BillingEvent
import kotlinx.coroutines.flow.FlowCollector

// Emits the current chat id for each billing event; skipped while no chat is set.
internal class InitViewModelChatIdCollector(
    private val downstream: FlowCollector<String>,
    private val vm: ChatViewModel
) : FlowCollector<BillingEvent> {
    override suspend fun emit(value: BillingEvent) {
        // Reads the chat at event time, so events arriving before a chat is set are dropped, not
        // buffered.
        vm.chat?.id?.let { chatId ->
            downstream.emit(chatId)
        }
    }
}
