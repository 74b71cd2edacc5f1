/*
 * A modal bottom sheet for generating an avatar: the user types a prompt, picks tags, and starts
 * generation, while a DataState<String> chooses what is shown above the prompt. The public
 * composable owns the sheet state and the three ways to close the sheet, and hands the data and
 * callbacks to a private content composable. The content shows a looping loader while the state is
 * Loading and the image from the string value on Success. Prompt text, tag clicks, generate and
 * done all go out as callbacks, so the caller must pass back the updated prompt and state for the
 * screen to change.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.textField
import ai.gardetor.app.base.buttonBackground
import ai.gardetor.app.botcreation.ui.DataState
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import ai.gardetor.app.botcreation.ui.view.TagsRow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch

/**
 * The prompt is shown exactly as passed in, so onPromptChanged must update the caller's prompt or
 * typing will not appear in the field.
 */
@Suppress("LongMethod")
@Composable
fun AvatarGenerationBottomSheet(
    data: DataState<String>,
    onDismiss: () -> Unit,
    onGenerateAvatarClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    prompt: String = "",
    tags: List<BotCreationFactTag> = emptyList(),
    onPromptChanged: (String) -> Unit = {},
    onTagClick: (BotCreationFactTag) -> Unit = {},
) {

    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // This scope runs the suspending hide() so that the slide-out animation finishes before
    // onDismiss is called.
    val scope = rememberCoroutineScope()

    // This handler is enabled only while the sheet is visible, so it does not take back presses
    // once the sheet is hidden. Like the scrim, the swipe and the close button, it hides the sheet
    // first and then calls onDismiss.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
            onDismiss()
        }
    }

    // onDismissRequest fires when the user taps the scrim or swipes the sheet down.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
    ) {

        // The centred floating button is enabled only when the state is not Loading and the prompt
        // has non-whitespace text. For example, a prompt of "  " keeps it disabled.
        Scaffold(
            topBar = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    IconButton(onClick = {
                        scope.launch {
                            sheetState.hide()
                            onDismiss()
                        }
                    }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                    // Done can be tapped only in the Success state, so onDoneClicked never fires
                    // while the state is Initial or Loading or has no image.
                    IconButton(
                        onClick = onDoneClicked,
                        enabled = data is DataState.Success<*>,
                    ) {
                        Icon(imageVector = Icons.Default.Check, contentDescription = null)
                    }
                }
            },
            floatingActionButton = {
                Button(
                    onClick = onGenerateAvatarClicked,
                    enabled = data !is DataState.Loading<*> && prompt.isNotBlank(),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_generate),
                        contentDescription = null,
                    )
                }
            },
            floatingActionButtonPosition = FabPosition.Center
        ) { paddingValues ->
            AvatarGenerationBottomSheetContent(
                modifier = Modifier.padding(paddingValues),
                state = data,
                prompt = prompt,
                tags = tags,
                onPromptChanged = onPromptChanged,
                onTagClick = onTagClick,
                onGenerateAvatarClicked = onGenerateAvatarClicked,
            )
        }
    }
}

/**
 * A column with a header chosen by state, followed by a prompt card that takes the rest of the
 * height.
 */
@Composable
private fun AvatarGenerationBottomSheetContent(
    modifier: Modifier = Modifier,
    state: DataState<String>,
    prompt: String = "",
    tags: List<BotCreationFactTag> = emptyList(),
    onPromptChanged: (String) -> Unit = {},
    onTagClick: (BotCreationFactTag) -> Unit = {},
    onGenerateAvatarClicked: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Loading shows the Lottie loader and Success shows the image. Any other state, Initial
        // included, shows no header at all, and the prompt card moves up.
        when (state) {
            is DataState.Loading<*> -> {
                Surface(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 8.dp)
                        .size(155.dp),
                    shape = RoundedCornerShape(48.dp),
                    shadowElevation = 4.dp,
                ) {
                    Loader()
                }
            }

            is DataState.Success<*> -> {
                Box(
                    modifier = Modifier
                ) {
                    // The success string is the model Coil loads asynchronously. The padding and
                    // the 155dp size here match the loader surface, so the header keeps the same
                    // footprint when the state changes.
                    AvatarViewInternal(
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp).size(155.dp),
                        state.value,
                    )
                    // This small tinted icon sits at the bottom-end corner of the image and calls
                    // onGenerateAvatarClicked, the same callback as the floating button.
                    Image(
                        painter = painterResource(id = R.drawable.ic_generate),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(40.dp)
                            .border(1.dp, Color.White, shape = RoundedCornerShape(16.dp))
                            .background(
                                color = ExtendedTheme.colors.buttonBackground,
                                shape = RoundedCornerShape(16.dp),
                            )
                            .clickable {
                                onGenerateAvatarClicked()
                            },
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }

            else -> {
            }
        }


        // This value is keyed on state, so it is recomputed only when the state changes. Initial
        // gives a 96dp bottom gap and every other state gives 24dp.
        val bottomPadding = remember(state) {
            if (state is DataState.Initial<*>) {
                96.dp
            } else {
                24.dp
            }
        }

        // weight(1f) gives the card all the column height left after the header, so the card grows
        // when no header is shown.
        Surface(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = bottomPadding)
                .weight(1f)
                .fillMaxSize(),
            shape = RoundedCornerShape(16.dp),
            shadowElevation = 4.dp,
        ) {

            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Remembering the requester keeps the same instance across recompositions, so the
                // focus effect below always targets this text field.
                val focusRequester: FocusRequester = remember { FocusRequester() }
                // The field is multi-line with at least five visible lines. Its container matches
                // the card's primaryContainer colour and its indicator lines are transparent, so
                // it blends into the card.
                TextField(
                    value = prompt,
                    onValueChange = onPromptChanged,
                    modifier = Modifier.focusRequester(focusRequester).weight(1f),
                    textStyle = ExtendedTheme.typography.textField
                        .copy(color = MaterialTheme.colorScheme.onPrimaryContainer),
                    placeholder = {
                        Text(text = prompt)
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                    ),
                    singleLine = false,
                    minLines = 5,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )

                val windowInfo = LocalWindowInfo.current
                // The collector runs for as long as this composable stays in composition. Focus is
                // therefore requested again on every change of window focus to true, such as
                // returning from another window, and not only the first time.
                LaunchedEffect(windowInfo) {
                    // Focus the prompt field once the window gains focus
                    snapshotFlow { windowInfo.isWindowFocused }.collect { isWindowFocused ->
                        if (isWindowFocused) {
                            focusRequester.requestFocus()
                        }
                    }
                }

                Box(modifier = Modifier.padding(bottom = 16.dp)) {
                    // The remembered state has no key, so it is seeded once with the first tags
                    // list and is not reset when a later tags list arrives.
                    TagsRow(tags, remember { mutableStateOf(tags) }, onTagClick)
                }
            }
        }
    }
}

/**
 * This draws any model Coil accepts inside a rounded, shadowed surface. The inner image is always
 * 155dp, whatever size the passed modifier sets, and the same contentScale is used for both
 * loading and drawing.
 */
@Suppress("MagicNumber")
@Composable
private fun AvatarViewInternal(modifier: Modifier = Modifier, model: Any?, contentScale: ContentScale = ContentScale.Fit) {
    val painter = rememberAsyncImagePainter(
        model = model,
        contentScale = contentScale
    )

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(48.dp),
        shadowElevation = 4.dp
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(155.dp)
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentScale = contentScale
        )
    }
}

/**
 * This loads a Lottie composition from the app's assets folder by file name. It draws nothing
 * until that composition has loaded.
 */
@Composable
fun Loader() {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("avatar_uploading_progress_animation.json"))
    val progress by animateLottieCompositionAsState(composition)

    // This overload drives its own progress, and IterateForever repeats the animation until the
    // loader leaves composition.
    LottieAnimation(
        composition,
        modifier = Modifier.background(MaterialTheme.colorScheme.primaryContainer).padding(16.dp),
        iterations = LottieConstants.IterateForever
    )
}
