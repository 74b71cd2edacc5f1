/*
 * Shows the avatar picker for bot creation: a heading, a three-column grid of shuffled built-in
 * avatars, a gallery picker and a bottom sheet for generating avatars from a text prompt. User
 * actions go to AvatarSelectionViewModel, which replies through its state flow, event flow and
 * error flow. Navigation events open the character creation screen or call onClose, and errors go
 * to onError. The sheet's visibility lives only in this composable. The view model does not own
 * it.
 */
package ai.gardetor.app.botcreation.ui.avatar.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.avatarBackground
import ai.gardetor.app.botcreation.DefaultAvatarsProvider
import ai.gardetor.app.botcreation.ui.avatar.AvatarSelectionGridContent
import ai.gardetor.app.botcreation.ui.avatar.fragment.model.AvatarSelectionSingleEvent
import ai.gardetor.app.botcreation.ui.avatar.generate.AvatarGenerationBottomSheet
import ai.gardetor.app.modo
import ai.gardetor.app.ui.Screens
import ai.gardetor.botcreation.DefaultAvatarListProvider
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.github.terrakok.modo.forward
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
internal fun AvatarSelectionScreen(
    viewModel: AvatarSelectionViewModel,
    showClose: Boolean,
    requestKey: String,
    onClose: () -> Unit,
    onError: (Throwable) -> Unit,
) {
    // Reading the collected state here means every new emission recomposes the screen with the
    // latest avatar, description and generation data.
    val viewState = viewModel.stateFlow.collectAsState().value
    // Held with remember, not rememberSaveable, so the sheet's open flag lasts only while this
    // composition exists.
    val isAvatarSuggestionsSheetShowing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // PickVisualMedia gives null when the user backs out of the picker, and that null is still
    // passed to the view model unchanged.
    val pickMediaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri: Uri? ->
            viewModel.onAvatarFromGallerySelected(uri)
        }
    )

    // Concatenates both providers' avatars into a fresh mutable copy, so neither provider list is
    // changed, then shuffles once. remember keeps that order stable across recompositions. For
    // example, 4 plus 5 entries give one list of 9 in a random order that stays fixed until the
    // screen leaves composition.
    val shuffledAvatars = remember {
        DefaultAvatarListProvider.avatars
            .toMutableList().apply { addAll(DefaultAvatarsProvider.avatarResIds) }
            .shuffled()
    }

    // Keyed on Unit, so it runs once when the screen enters composition, and both collectors are
    // tied to the remembered scope.
    LaunchedEffect(key1 = Unit) {
        // collect never returns while the flow is active, so it runs in its own coroutine.
        // Otherwise the errorFlow subscription below would never start.
        scope.launch {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is AvatarSelectionSingleEvent.ShowCharacterCreationScreen -> {
                        // Goes through the application context's modo navigator and passes
                        // showClose and requestKey on to the next screen.
                        context.applicationContext.modo.forward(
                            Screens.CharacterCreation(event.path, showClose, requestKey)
                        )
                    }

                    is AvatarSelectionSingleEvent.Close -> {
                        onClose()
                    }
                }
            }
        }

        // Each error the view model emits goes to the caller's onError callback.
        viewModel.errorFlow
            .onEach(onError)
            .launchIn(scope)
    }

    // Back presses go to the view model rather than closing directly. The screen only closes when
    // a Close event comes back on eventFlow.
    BackHandler {
        viewModel.onCloseClicked()
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            CenterAlignedTopAppBar(title = {
                Text(
                    text = stringResource(id = R.string.bot_creation_title_avatar),
                    style = ExtendedTheme.typography.title,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }, actions = {
                if (showClose) {
                    // Only shown when showClose is true. Like the back handler, tapping it asks
                    // the view model to close.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close_24px),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable {
                                viewModel.onCloseClicked()
                            },
                    )
                }
            })
        },
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.primaryContainer,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = R.string.bot_creation_title_avatar),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = ExtendedTheme.typography.title.copy(fontWeight = FontWeight.W800)
            )

            // Fixed at three columns. The grid content gets the shuffled avatars, a preview box
            // built from the current state, and callbacks for gallery, generation and
            // predefined-avatar picks.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                content = AvatarSelectionGridContent(
                    shuffledAvatars,
                    AvatarSelectionScreenInternalBoxContent(viewState),
                    onGalleryClick = {
                        pickMediaLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    },
                    onGenerateClick = {
                        viewModel.trackScreenView()
                        isAvatarSuggestionsSheetShowing.value = true
                    },
                    context = context,
                    onAvatarSelected = viewModel::onPredefinedAvatarSelected,
                )
            )
        }
    }

    // The sheet stays composed while the flag is true. Dismissing it clears the flag, which
    // removes it on the next recomposition.
    if (isAvatarSuggestionsSheetShowing.value) {
        AvatarGenerationBottomSheet(
            data = viewState.generatedAvatarDataState,
            onDismiss = { isAvatarSuggestionsSheetShowing.value = false },
            onGenerateAvatarClicked = viewModel::onGenerateAvatarClicked,
            onDoneClicked = viewModel::onTxt2ImgSelected,
            prompt = viewState.avatarDescription,
            tags = viewModel.shuffledAvatars,
            onPromptChanged = viewModel::onAvatarDescriptionChanged,
            onTagClick = viewModel::onPredefinedTagClicked,
        )
    }
}

/**
 * Loads any image model asynchronously with Coil and shows it 215dp square inside a rounded,
 * shadowed surface. The same scale is used by the painter and the Image.
 */
@Composable
fun AvatarViewInternal(model: Any?, scale: ContentScale = ContentScale.Fit) {
    val painter = rememberAsyncImagePainter(model = model, contentScale = scale)

    Surface(
        modifier = Modifier.padding(vertical = 12.dp),
        shape = RoundedCornerShape(size = 64.dp),
        color = ExtendedTheme.colors.avatarBackground,
        shadowElevation = 4.dp
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(215.dp)
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentScale = scale
        )
    }
}
