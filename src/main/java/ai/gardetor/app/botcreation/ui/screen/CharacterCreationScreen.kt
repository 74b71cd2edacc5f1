/*
 * Composes the wizard from view-model state. stateFlow is collected into viewState, which feeds
 * the Scaffold slots and the open sheets. A one-shot effect collector receives the view model's
 * side effects and either flips one of four remembered sheet flags or sets an error message. Each
 * sheet is composed only while its flag is true, and its dismiss and pick handlers write the flags
 * back, so showing or hiding a sheet means writing its flag.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.botcreation.ui.avatar.AvatarSelectionBottomSheet
import ai.gardetor.app.botcreation.ui.emotion.EmotionSelectionBottomSheet
import ai.gardetor.app.botcreation.ui.voice.VoiceSelectionBottomSheet
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The bot creation wizard: top bar, the current stage under the avatar, the bottom button, and the
 * avatar, text-to-image, voice and emotion sheets the view model's events open.
 */
@Composable
internal fun CharacterCreationScreen(
    showClose: Boolean,
    viewModel: BotCreationViewModel,
    showRizzLimits: (PaywallPlaces) -> Unit,
    showUnderageContentDetected: () -> Unit,
    onClose: (Bot?) -> Unit,
    showError: (Throwable) -> Unit,
) {
    // Each emission of stateFlow recomposes the screen; the voice and emotion sheets read their
    // starting selection from this value.
    val viewState by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // These use plain remember, so the flags start false again whenever this composable enters
    // composition anew.
    val avatarSheetState = remember { mutableStateOf(false) }
    val txt2ImgSheetState = remember { mutableStateOf(false) }
    val voiceSheetState = remember { mutableStateOf(false) }
    val emotionSheetState = remember { mutableStateOf(false) }
    // Handed to both the effect observer and the snackbar host; null is its starting value.
    val errorState = remember { mutableStateOf<String?>(null) }
    // The picker's result goes to GalleryImageSelectHandler together with the view model; the
    // avatar sheet's primary action launches it.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        GalleryImageSelectHandler(viewModel)
    )

    // Keyed on Unit, so the collector starts once per entry into composition and is cancelled when
    // the screen leaves it, rather than restarting on each recomposition.
    LaunchedEffect(Unit) {
        observeCharacterCreationEffects(
            model = viewModel,
            onError = showError,
            onShowPaywall = showRizzLimits,
            avatarSheetState = avatarSheetState,
            voiceSheetState = voiceSheetState,
            emotionSheetState = emotionSheetState,
            context = context,
            onExit = onClose,
            errorState = errorState,
            onUnderageContentDetected = showUnderageContentDetected,
        )
    }

    // While this is composed, system back goes to BackClickAction instead of the activity.
    BackHandler(onBack = BackClickAction(viewModel))

    // The slot builders are objects that are called after construction, hence the trailing () and
    // (contentPaddings).
    Scaffold(
        topBar = { CharacterCreationScreenContent(viewState, showClose, viewModel) },
        bottomBar = { CharacterCreationBottomButton(viewState, viewModel)() },
        snackbarHost = { CharacterCreationSnackBar(errorState)() },
    ) { contentPaddings ->
        CharacterCreationContent(viewModel, viewState)(contentPaddings)
    }

    if (avatarSheetState.value) {
        AvatarSelectionBottomSheet(
            onDismiss = HideVisibleStateOnDismiss(avatarSheetState),
            onPrimary = OpenImagePickerAction(avatarSheetState, imagePickerLauncher),
            onSecondary = ResetVisibleStateAndShowResult(avatarSheetState, txt2ImgSheetState),
            onAvatarSelected = DefaultAvatarSelectedHandler(avatarSheetState, viewModel),
        )
    }
    if (txt2ImgSheetState.value) {
        AvatarGenerationBottomSheetInternal(
            onDismiss = HideVisibleStateOnDismiss(txt2ImgSheetState),
            onAvatarSelected = Txt2ImgAvatarSelectedHandler(txt2ImgSheetState, viewModel),
            onError = showError,
        )
    }
    if (voiceSheetState.value) {
        VoiceSelectionBottomSheet(
            onDismiss = HideVisibleStateOnDismiss(voiceSheetState),
            viewModel = viewModel,
            voice = viewState.selectedVoice,
        )
    }
    if (emotionSheetState.value) {
        EmotionSelectionBottomSheet(
            onDismiss = HideVisibleStateOnDismiss(emotionSheetState),
            viewModel = viewModel,
            emotion = viewState.botEmotion,
        )
    }
}
