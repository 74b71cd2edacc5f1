/*
 * Shows a rating survey in a bottom sheet: one rating step per survey item, then a finishing step
 * with a feedback field. SurveyScreen listens to the view model's one-shot events and errors and
 * reads its state flow. It passes that state and the view model's handleIntent to
 * SurveyScreenImplementation, which adds back handling before SurveyScreenContent picks the body
 * and top bar by stage. Ratings, back, skip and continue go up only as SurveyIntent values.
 * Locally the composables keep just the selected rating and the typed feedback, and private
 * lookups map each SurveyItem to its icon, title and subtitle.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.composable.AccentButton
import ai.gardetor.app.base.composable.RatingView
import ai.gardetor.app.base.composable.Stepper
import ai.gardetor.app.base.body
import ai.gardetor.app.base.finishingBackground
import ai.gardetor.app.base.finishingContainer
import ai.gardetor.app.base.subtitle
import ai.gardetor.app.base.title
import ai.gardetor.app.ui.chat.survey.SurveyItem
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveyIntent
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveySingleEvent
import ai.gardetor.app.ui.chat.survey.bottomsheet.model.SurveyViewState

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Wires the view model to the sheet UI: events and errors go to the caller's callbacks, state
 * drives rendering, and every user action returns through handleIntent.
 */
@Composable
fun SurveyScreen(
    viewModel: SurveyViewModel,
    onSurveyFinished: (Int, Map<SurveyItem, Int>) -> Unit,
    onDismiss: () -> Unit,
    onError: (Throwable) -> Unit,
){
    // The sheet state starts fully expanded, so it reads as visible while this screen is shown,
    // and hide() goes straight to hidden.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        skipHiddenState = false
    )

    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves. The two collectors are launched side by side in its scope, so events and
    // errors are collected at the same time.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.onEach {
            when (it) {
                // Dismiss animates the sheet away before telling the caller.
                SurveySingleEvent.Dismiss -> {
                    // hide() suspends until the animation ends, so it runs in a child coroutine
                    // and the event collector is not held up. If the effect is cancelled
                    // mid-animation, onDismiss is not reached.
                    launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
                is SurveySingleEvent.ReturnRatings -> {
                    // The rate and the per-item map go straight to the caller, and the sheet is
                    // not hidden on this path.
                    onSurveyFinished(it.rate, it.ratingMap)
                }
            }
        }.launchIn(this)

        // Errors are passed on unchanged, with no retry or mapping here.
        viewModel.errorFlow.onEach {
            onError(it)
        }.launchIn(this)
    }

    // collectAsState recomposes this screen each time the view model emits a new state.
    val viewState by viewModel.stateFlow.collectAsState()

    // The method reference sends every intent from the UI tree to the view model.
    SurveyScreenImplementation(viewState, sheetState, viewModel::handleIntent)
}

/**
 * The default sheet state starts hidden, unlike the expanded one SurveyScreen passes. It applies
 * only to callers that omit the state, and it only gates the back handler here.
 */
@Composable
fun SurveyScreenImplementation(
    viewState: SurveyViewState,
    state: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    ),
    onIntent: (SurveyIntent) -> Unit
) {

    // Back presses are caught only while the sheet reports visible, and they become OnBackClicked
    // instead of closing anything directly. With SurveyScreen's expanded state this holds from the
    // first frame.
    BackHandler(enabled = state.isVisible) {
        onIntent(SurveyIntent.OnBackClicked)
    }

    // The content gets no sheet state, so only the back handler depends on it.
    SurveyScreenContent(viewState, onIntent)
}

@Composable
fun SurveyScreenContent(
    viewState: SurveyViewState,
    onIntent: (SurveyIntent) -> Unit
) {
    // Clipping rounds just the top corners, matching a sheet edge. The container color follows the
    // stage, so the finishing step gets its own backdrop.
    Scaffold(
        modifier = Modifier.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        topBar = {
            SurveyScreenTopBar(
                modifier = Modifier.padding(top = 16.dp),
                viewState = viewState,
                onIntent = onIntent
            )
        },
        containerColor = when (viewState.surveyStage) {
            is SurveyViewState.SurveyStage.Survey -> BottomSheetDefaults.ContainerColor
            is SurveyViewState.SurveyStage.Finishing -> ExtendedTheme.colors.finishingContainer
        },
        contentColor = Color.Transparent
    ) { contentPaddings ->
        when (val surveyStage = viewState.surveyStage) {
            is SurveyViewState.SurveyStage.Survey -> {
                // The Survey stage shows one item's question and a rating row.
                SurveyScreenInitialContent(
                    modifier = Modifier.fillMaxSize(),
                    surveyStage = surveyStage,
                    onIntent = onIntent
                )
            }
            is SurveyViewState.SurveyStage.Finishing -> {
                // The Finishing stage needs no stage data, only the intent callback.
                SurveyScreenFinishingContent(
                    modifier = Modifier.fillMaxSize(),
                    onIntent = onIntent
                )
            }
        }
    }
}

/**
 * Shows one survey item's icon, title, subtitle and rating row, and sends the picked rating after
 * a short pause.
 */
@Composable
fun SurveyScreenInitialContent(
    modifier: Modifier = Modifier,
    surveyStage: SurveyViewState.SurveyStage.Survey,
    onIntent: (SurveyIntent) -> Unit
) {
    // The scope is tied to this composable, so a pending delayed rating is cancelled if the stage
    // changes or the screen leaves first.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the survey item, the selection resets to currentRate when the item changes. While
    // the item stays the same, later currentRate changes do not override the local pick.
    val (selectedRating, setSelectedRating) = remember(surveyStage.surveyItem) {
        mutableIntStateOf(surveyStage.currentRate)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The four weighted spacers split the leftover height equally, so each takes a quarter of
        // it around the fixed-size parts.
        Spacer(Modifier.fillMaxHeight().weight(1f))

        // A corner radius of 128dp is half the 256dp size, which makes the background a circle.
        // The 64dp padding on each side leaves a 128dp square for the icon.
        Image(
            painter = painterResource(getSurveyIconRes(surveyStage.surveyItem)),
            contentDescription = null,
            modifier = Modifier
                .size(256.dp)
                .background(
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    shape = RoundedCornerShape(128.dp)
                )
                .padding(64.dp)
        )

        Spacer(Modifier.fillMaxHeight().weight(1f))

        Text(
            text = stringResource(getSurveyTitleRes(surveyStage.surveyItem)),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.title
        )

        Spacer(Modifier.height(12.dp))

        Text(
            stringResource(getSurveySubtitleRes(surveyStage.surveyItem)),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = ExtendedTheme.typography.subtitle
        )

        Spacer(Modifier.fillMaxHeight().weight(1f))

        RatingView(
            rating = selectedRating,
        ) {
            // The selection updates at once so the tapped value shows before the intent is sent.
            setSelectedRating(it)

            // Give the rating selection a moment to show before moving on
            coroutineScope.launch {
                // Each tap launches its own delayed send. Two taps 300 ms apart therefore send two
                // OnSurveyRated intents, each carrying the value of its own tap.
                delay(500)
                onIntent(SurveyIntent.OnSurveyRated(surveyStage.surveyItem, it))
            }
        }

        Spacer(Modifier.fillMaxHeight().weight(1f))

    }
}

/**
 * Thank-you step: a fixed image and text, a free-form feedback field, and a continue button that
 * sends the typed text.
 */
@Composable
fun SurveyScreenFinishingContent(
    modifier: Modifier = Modifier,
    onIntent: (SurveyIntent) -> Unit
) {
    // System bar and IME padding keep the field and button above the status bar, the navigation
    // bar and the on-screen keyboard.
    Column(
        modifier = modifier
            .background(ExtendedTheme.colors.finishingBackground)
            .systemBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(Modifier.fillMaxHeight().weight(1f))

        Image(
            painter = painterResource(R.drawable.ic_kiss),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )

        Spacer(Modifier.fillMaxHeight().weight(1f))

        Text(
            text = stringResource(R.string.chat_survey_finishing_title),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = ExtendedTheme.typography.title,
            color = Color.White,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(12.dp))

        Text(
            stringResource(R.string.chat_survey_finishing_subtitle),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = ExtendedTheme.typography.subtitle,
            color = Color.White,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.fillMaxHeight().weight(1f))

        // The feedback is kept only while this stage stays composed. Leaving the Finishing stage
        // drops it, and it reaches the view model only through the continue button.
        val (feedbackText, setFeedbackText) = remember { mutableStateOf("") }

        // With minLines and maxLines both 4, the field keeps a steady height of four lines and
        // scrolls longer input inside itself.
        TextField(
            value = feedbackText,
            onValueChange = { setFeedbackText(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            placeholder = {
                Text(
                    stringResource(R.string.chat_survey_finishing_feedback_placeholder),
                    style = ExtendedTheme.typography.body.copy(
                        color = Color.White.copy(alpha = 0.5f)
                    ),
                )
            },
            textStyle = ExtendedTheme.typography.body.copy(
                color = Color.White,
            ),
            maxLines = 4,
            minLines = 4,
            shape = RoundedCornerShape(size = 20.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Black.copy(alpha = 0.2f),
                unfocusedContainerColor = Color.Black.copy(alpha = 0.2f),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )

        Spacer(Modifier.height(20.dp))

        // The current text is sent as it is, including an empty string if nothing was typed.
        AccentButton(
            onClick = {
                onIntent(SurveyIntent.OnContinueClicked(feedbackText))
            },
            text = stringResource(R.string.chat_survey_finishing_action),
            modifier = Modifier.padding(horizontal = 24.dp),
        )

        Spacer(Modifier.height(20.dp))
    }
}

/**
 * The top bar is chosen by stage: a stepper with back and skip during the survey, or a single back
 * icon on the finishing step.
 */
@Composable
fun SurveyScreenTopBar(
    modifier: Modifier = Modifier,
    viewState: SurveyViewState,
    onIntent: (SurveyIntent) -> Unit
) {
    when (viewState.surveyStage) {
        is SurveyViewState.SurveyStage.Survey -> {
            // Progress comes from the current item, so the stepper moves forward as the view model
            // moves to the next item.
            Stepper(
                modifier = modifier,
                progress = viewState.surveyStage.surveyItem.progress,
                onBack = {
                    onIntent(SurveyIntent.OnBackClicked)
                },
                onSkip = {
                    onIntent(SurveyIntent.OnSkipClicked)
                }
            )
        }
        is SurveyViewState.SurveyStage.Finishing -> {
            // The minimum height of 32dp matches the icon, so the bar does not collapse.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .heightIn(min = 32.dp)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier order matters here. The background and clip come before clickable, so
                // the ripple stays inside the rounded 32dp square and the whole square takes taps.
                // The 8dp padding comes last, so only the drawn glyph shrinks to 16dp.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = Color.White.copy(alpha = 0.1f),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clip(RoundedCornerShape(10.dp))
                        .clickable {
                            onIntent(SurveyIntent.OnBackClicked)
                        }
                        .align(Alignment.CenterStart)
                        .padding(8.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * The when expressions in these lookups have no else branch, so adding a SurveyItem stops
 * compilation until it has an icon here.
 */
private fun getSurveyIconRes(surveyItem: SurveyItem): Int {
    return when (surveyItem) {
        SurveyItem.CHAT_ENGAGEMENT -> {
            R.drawable.popcorn
        }
        SurveyItem.MEMORY -> {
            R.drawable.brain
        }
        SurveyItem.ROLE_CONSISTENCY -> {
            R.drawable.fairy
        }
        SurveyItem.INTELLIGENCE -> {
            R.drawable.hat
        }
        SurveyItem.PHOTOS -> {
            R.drawable.selfie
        }
    }
}

/**
 * Title lookup per item, also exhaustive, so a new SurveyItem needs a title string here.
 */
private fun getSurveyTitleRes(surveyItem: SurveyItem): Int {
    return when (surveyItem) {
        SurveyItem.CHAT_ENGAGEMENT -> {
            R.string.chat_survey_chat_engagement_title
        }
        SurveyItem.MEMORY -> {
            R.string.chat_survey_memory_title
        }
        SurveyItem.ROLE_CONSISTENCY -> {
            R.string.chat_survey_role_consistency_title
        }
        SurveyItem.INTELLIGENCE -> {
            R.string.chat_survey_intelligence_title
        }
        SurveyItem.PHOTOS -> {
            R.string.chat_survey_photos_title
        }
    }
}

/**
 * Subtitle lookup per item, kept in step with the title and icon lookups for the same items.
 */
private fun getSurveySubtitleRes(surveyItem: SurveyItem): Int {
    return when (surveyItem) {
        SurveyItem.CHAT_ENGAGEMENT -> {
            R.string.chat_survey_chat_engagement_subtitle
        }
        SurveyItem.MEMORY -> {
            R.string.chat_survey_memory_subtitle
        }
        SurveyItem.ROLE_CONSISTENCY -> {
            R.string.chat_survey_role_consistency_subtitle
        }
        SurveyItem.INTELLIGENCE -> {
            R.string.chat_survey_intelligence_subtitle
        }
        SurveyItem.PHOTOS -> {
            R.string.chat_survey_photos_subtitle
        }
    }
}


/**
 * These previews call SurveyScreenContent directly with a no-op intent handler, so neither a view
 * model nor a back handler is involved.
 */
@Preview
@Composable
fun SurveyScreenLightPreview(){
    // All four previews show the Survey stage for CHAT_ENGAGEMENT, and none render the Finishing
    // stage.
    AppTheme {
        SurveyScreenContent(
            viewState = SurveyViewState(
                surveyStage = SurveyViewState.SurveyStage.Survey(
                    surveyItem = SurveyItem.CHAT_ENGAGEMENT,
                )
            ),
        ) {}
    }
}

@Preview
@Composable
fun SurveyScreenLightDarkPreview(){
    // Passing true to AppTheme is the only difference from the preview above.
    AppTheme(true) {
        SurveyScreenContent(
            viewState = SurveyViewState(
                surveyStage = SurveyViewState.SurveyStage.Survey(
                    surveyItem = SurveyItem.CHAT_ENGAGEMENT,
                )
            ),
        ) {}
    }
}

@Preview
@Composable
fun SurveyScreenInitialLightPreview(){
    // Same state as the first preview, rendered with AppTheme's default argument.
    AppTheme {
        SurveyScreenContent(
            viewState = SurveyViewState(
                surveyStage = SurveyViewState.SurveyStage.Survey(
                    surveyItem = SurveyItem.CHAT_ENGAGEMENT,
                )
            ),
        ) {}
    }
}

@Preview
@Composable
fun SurveyScreenInitialDarkPreview(){
    // Same Survey state, with true passed to AppTheme as in the second preview.
    AppTheme(true) {
        SurveyScreenContent(
            viewState = SurveyViewState(
                surveyStage = SurveyViewState.SurveyStage.Survey(
                    surveyItem = SurveyItem.CHAT_ENGAGEMENT,
                )
            ),
        ) {}
    }
}
