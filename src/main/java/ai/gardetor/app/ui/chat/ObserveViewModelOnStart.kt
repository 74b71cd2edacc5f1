/*
 * Forwards view model state to the fragment's collector and skips emissions whose mapped key is
 * unchanged.
 */
package ai.gardetor.app.ui.chat

import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun ChatFragment.observeViewModelOnStart() {
    viewModelMessages().stateFlow
        .distinctUntilChangedBy(ObserveViewModelMapper)
        .collect(ObserveViewModelCollector(fragment = this))
}
