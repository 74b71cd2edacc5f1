/*
 * Turns the bot creation ViewModel's one-off events into UI effects inside the caller's coroutine
 * scope. Two collectors run side by side in that scope. One reads eventFlow and opens sheets by
 * flipping the passed MutableState flags, navigates, exits, shows the paywall or fills errorState.
 * The other forwards each errorFlow item to onError. Both end when the scope is cancelled.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.R
import ai.gardetor.app.modo
import ai.gardetor.app.botcreation.ui.model.BotCreationError
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationSingleEvent
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.subscription.model.PaywallPlaces

import android.content.Context

import androidx.compose.runtime.MutableState

import com.github.terrakok.modo.back

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Observe single events from the ViewModel and perform the corresponding effects.
 * Also observes error events to trigger error visualization.
 */
internal fun CoroutineScope.observeCharacterCreationEffects(
    model: BotCreationViewModel,
    onError: (Throwable) -> Unit,
    onShowPaywall: (PaywallPlaces) -> Unit,
    avatarSheetState: MutableState<Boolean>,
    voiceSheetState: MutableState<Boolean>,
    emotionSheetState: MutableState<Boolean>,
    context: Context,
    onExit: (Bot?) -> Unit,
    errorState: MutableState<String?>,
    onUnderageContentDetected: () -> Unit,
) {
    // Event observation
    launch {
        // collect suspends until eventFlow completes or the scope is cancelled, so it sits in its
        // own launch to let the errorFlow collector below start as well.
        model.eventFlow.collect { event ->
            when (event) {
                is BotCreationSingleEvent.ShowSubscriptionPaywall -> onShowPaywall(event.paywallPlaces)
                // Setting a flag to true only opens its sheet; nothing here sets it back to false,
                // so closing is left to whoever holds the state.
                BotCreationSingleEvent.ShowAvatarSelectionBottomSheet -> avatarSheetState.value = true
                BotCreationSingleEvent.ShowVoiceSelectionBottomSheet -> voiceSheetState.value = true
                BotCreationSingleEvent.ShowEmotionSelectionBottomSheet -> emotionSheetState.value = true
                BotCreationSingleEvent.BackPressed -> context.applicationContext.modo.back()
                // Exit passes null where ExitAndOpenChat passes the bot, so onExit must handle
                // both.
                BotCreationSingleEvent.Exit -> onExit(null)
                is BotCreationSingleEvent.ExitAndOpenChat -> onExit(event.bot)
                is BotCreationSingleEvent.ShowError -> errorState.value = when (event.botCreationError) {
                    BotCreationError.NO_FACE -> context.getString(R.string.warning_face_not_found)
                    BotCreationError.NO_CONNECTION -> context.getString(R.string.error_no_connection)
                    BotCreationError.CHILD_DETECTED -> context.getString(R.string.error_child_detected)
                    // Only UNKNOWN uses the throwable's own text, falling back to a generic string
                    // when localizedMessage is null.
                    BotCreationError.UNKNOWN -> event.throwable.localizedMessage ?: context.getString(R.string.error_unknown)
                }
                BotCreationSingleEvent.UnderageContentDetected -> onUnderageContentDetected()
            }
        }
    }

    // Error observation
    model.errorFlow.onEach { onError(it) }.launchIn(this)
}
