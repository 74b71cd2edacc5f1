/*
 * Compose wrappers for the avatar generation sheet and a snackbar. The sheet wrapper reads state
 * from AvatarSelectionViewModel and passes it to AvatarGenerationBottomSheet. It sends the sheet's
 * events back to view-model methods and hands errors and the final avatar to the caller's
 * callbacks. The snackbar wrapper shows its text each time the text changes.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.botcreation.ui.avatar.generate.AvatarGenerationBottomSheet
import ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
fun AvatarGenerationBottomSheetInternal(
    onDismiss: () -> Unit,
    onAvatarSelected: (String?) -> Unit = {},
    onError: (t: Throwable) -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the state
    // outlives recomposition.
    val viewModel: AvatarSelectionViewModel = viewModel()
    val state = viewModel.stateFlow.collectAsState().value

    val scope = rememberCoroutineScope()
    // Keyed on Unit, so errors are collected once per entry into composition, in the remembered
    // scope, using the first onError given.
    LaunchedEffect(Unit) {
        viewModel.errorFlow.onEach { onError(it) }.launchIn(scope)
    }

    val generatedAvatarDataState = state.generatedAvatarDataState

    AvatarGenerationBottomSheet(
        data = generatedAvatarDataState,
        onDismiss = onDismiss,
        onGenerateAvatarClicked = viewModel::onGenerateAvatarClicked,
        onDoneClicked = { onAvatarSelected(state.avatar) },
        prompt = state.avatarDescription,
        tags = viewModel.shuffledAvatars,
        onPromptChanged = viewModel::onAvatarDescriptionChanged,
        onTagClick = viewModel::onPredefinedTagClicked
    )
}

@Composable
fun SnackBarInternal(text: String) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(text) {
        // Launched in the remembered scope, so a text change does not cancel a snackbar already
        // showing.
        scope.launch {
            snackbarHostState.showSnackbar(text)
        }
    }

    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { Snackbar(snackbarData = it) }
    )
}
