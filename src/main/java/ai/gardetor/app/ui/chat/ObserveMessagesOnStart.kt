/*
 * Submits a copy of each emitted message list to the fragment's adapter. It collects only while
 * the owner is STARTED and restarts when it returns.
 */
package ai.gardetor.app.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.observeMessagesOnStart(fragment: ChatFragment) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModelMessages().itemsFlow.collect { items ->
            fragment.messagesRvAdapter.submitItems(items.toList())
        }
    }
}
