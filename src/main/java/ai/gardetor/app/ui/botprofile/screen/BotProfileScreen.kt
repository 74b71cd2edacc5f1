/*
 * Runs the bot profile screen. On first composition it subscribes to the view model's one-off
 * event flow and error flow, then calls initViewModel. Each event becomes a platform action or a
 * callback: a share chooser, opening a picture, the subscription dialog, or a toast. Errors go
 * unchanged to onError. The current state is read from stateFlow on each recomposition and passed,
 * together with the view model, to the content composable inside a Scaffold.
 */
package ai.gardetor.app.ui.botprofile.screen

import ai.gardetor.app.R
import ai.gardetor.app.domain.models.bot.PicturesSet
import ai.gardetor.app.ui.botprofile.BotProfileViewModel
import ai.gardetor.app.ui.botprofile.findActivity
import ai.gardetor.app.ui.botprofile.model.BotProfileSingleEvent
import ai.gardetor.app.ui.botprofile.model.BotProfileViewState
import ai.gardetor.app.ui.share.startShareChooser
import ai.gardetor.app.utils.showLongToast

import android.content.Intent

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun BotProfileScreen(
    viewModel: BotProfileViewModel,
    onSubscriptionDialogRequested: () -> Unit,
    onOpenPictureRequested: (List<PicturesSet?>, index: Int) -> Unit,
    onError: (Throwable) -> Unit,
) {
    // The collectors run in this remembered scope, which is cancelled when the screen leaves
    // composition. launchIn returns at once, so the LaunchedEffect block finishes right after
    // initViewModel.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        // Events are collected before initViewModel runs, so anything emitted while the screen
        // starts is handled here.
        viewModel.eventFlow.onEach {
            if (it is BotProfileSingleEvent.ShareBot) {
                val share = Intent()
                share.action = Intent.ACTION_SEND
                // A plain-text share whose body is a link built from the event's bot id.
                share.putExtra(Intent.EXTRA_TEXT, "https://share.example/bot_${it.botId}")
                share.type = "text/plain"
                // If no activity can be found from the context, the share is dropped without any
                // feedback.
                context.findActivity()?.let { ctx -> ctx.startShareChooser(share) }
            } else if (it is BotProfileSingleEvent.ShowPicture) {
                onOpenPictureRequested(it.picturesList, it.index)
            } else if (it == BotProfileSingleEvent.ShowPremiumDialog) {
                onSubscriptionDialogRequested()
            } else if (it == BotProfileSingleEvent.ShowMessage) {
                // Events that match none of these branches are ignored.
                context.showLongToast(context.resources.getString(R.string.bot_profile_chat_clear_message))
            }
        }.launchIn(coroutineScope)
        viewModel.errorFlow.onEach {
            onError(it)
        }.launchIn(coroutineScope)
        viewModel.initViewModel()
    }
    // collectAsState makes each new state value cause a recomposition.
    val viewState: BotProfileViewState = viewModel.stateFlow.collectAsState().value
    Scaffold(modifier = Modifier.imePadding()) {
        // Applies the Scaffold's inner padding so the content does not sit under its slots.
        BotProfileScreenContent(Modifier.padding(it), viewModel, viewState)
    }
}
