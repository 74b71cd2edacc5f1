/*
 * Flow that turns each upstream billing event into the view model's current chat id by wrapping
 * the downstream collector in InitViewModelChatIdCollector. The id is read when each event
 * arrives, and an event that arrives while the chat is null emits nothing.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.core.billing.model.BillingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InitViewModelChatIdFlow(
    private val upstream: Flow<BillingEvent>,
    private val vm: ChatViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(InitViewModelChatIdCollector(collector, vm))
    }
}
