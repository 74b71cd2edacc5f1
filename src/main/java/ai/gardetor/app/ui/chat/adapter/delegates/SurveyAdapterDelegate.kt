/*
 * Draws a chat survey card in Compose and hooks it into a RecyclerView adapter delegate for
 * ChatItem.Survey items. SurveyView does not track which phase the survey is in: the caller passes
 * a SurveyState, and the card shows a RatingView for INITIAL or an action button for any other
 * state. A close icon is pinned to the top-right corner in both phases. The delegate inflates a
 * ComposeView and keeps the survey phase in remembered state inside that composition. A rating
 * goes to the outer callback first, and 500 ms later the phase flips to RATED. The four previews
 * run the same flow in light and dark themes.
 */
package ai.gardetor.app.ui.chat.adapter.delegates

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.composable.RatingView
import ai.gardetor.app.base.titleMedium
import ai.gardetor.app.databinding.ItemComposableBinding
import ai.gardetor.app.ui.chat.model.ChatItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stacks the content Column and the close icon in one rounded Box, so the icon overlaps the
 * top-right of the column and does not take up its own row. The card's padding applies to both.
 */
@Composable
fun SurveyView(
   modifier: Modifier = Modifier,
   surveyState: SurveyState,
   onRateClicked: (Int) -> Unit = {},
   onActionClicked: (Int) -> Unit = {},
   onCloseClicked: () -> Unit = {},
) = Box(
   modifier = modifier
      .background(
         MaterialTheme.colorScheme.secondaryContainer,
         RoundedCornerShape(14.dp)
      )
      .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp),
   contentAlignment = Alignment.TopStart
) {
   Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      // The chosen star count is remembered here, before the branch, so it keeps its value when
      // surveyState switches to RATED and the RatingView leaves the tree. It starts at 0 whenever
      // this composable enters composition.
      var rating by remember { mutableIntStateOf(0) }
      // The title depends only on surveyState: INITIAL uses the survey prompt and every other
      // state uses the finished title.
      Text(
         text = stringResource(
            if (surveyState == SurveyState.INITIAL) {
               R.string.chat_message_survey_title
            } else {
               R.string.chat_message_survey_finished_title
            }
         ),
         modifier = Modifier.fillMaxWidth(),
         color = MaterialTheme.colorScheme.onSecondaryContainer,
         textAlign = TextAlign.Center,
         style = ExtendedTheme.typography.titleMedium
      )
      // A fixed 24 dp gap separates the title from whichever control follows.
      Spacer(modifier = Modifier.height(24.dp))
      if (surveyState == SurveyState.INITIAL) {
         // The new value is stored locally before the callback fires, so the selection shows at
         // once even if the caller takes a while to change surveyState.
         RatingView(
            rating = rating,
            onRatingChange = {
               rating = it
               onRateClicked(it)
            }
         )
      } else {
         // The button sends the rating kept from the INITIAL phase. For example, if the user
         // picked 4 stars, onActionClicked receives 4.
         Button(
            onClick = { onActionClicked(rating) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
               containerColor = MaterialTheme.colorScheme.secondaryContainer
            ),
            shape = RoundedCornerShape(12.dp)
         ) { Text("Rate this chat") }
      }
   }
   // Declared after the Column so it is drawn on top of it. Any tap on the icon calls
   // onCloseClicked, whatever the current state.
   Image(
      painter = painterResource(id = R.drawable.ic_close_24px),
      contentDescription = null,
      modifier = Modifier
         .align(Alignment.TopEnd)
         .clickable { onCloseClicked() }
   )
}

/**
 * Interactive preview that starts in INITIAL; picking a rating switches it to RATED after 500 ms
 * through a coroutine scope tied to the preview's composition.
 */
@Preview(name = "SurveyViewPreviewInitialLight", showBackground = true)
@Composable
internal fun SurveyViewInitialLightPreview() =
   AppTheme {
      var surveyState by remember { mutableStateOf(SurveyState.INITIAL) }
      val scope = rememberCoroutineScope()
      SurveyView(
         modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
         surveyState = surveyState,
         onRateClicked = {
            scope.launch {
               delay(500)
               surveyState = SurveyState.RATED
            }
         }
      )
   }

/**
 * Starts in RATED, so this preview shows the action button and the finished title straight away.
 */
@Preview(name = "SurveyViewPreviewRatedLight", showBackground = true)
@Composable
internal fun SurveyViewRatedLightPreview() =
   AppTheme {
      var surveyState by remember { mutableStateOf(SurveyState.RATED) }
      val scope = rememberCoroutineScope()
      SurveyView(
         modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
         surveyState = surveyState,
         onRateClicked = {
            scope.launch {
               delay(500)
               surveyState = SurveyState.RATED
            }
         }
      )
   }

/**
 * Same flow as the light INITIAL preview, drawn with AppTheme's dark colours.
 */
@Preview(name = "SurveyViewPreviewInitialDark", showBackground = true)
@Composable
internal fun SurveyViewInitialDarkPreview() =
   AppTheme(darkTheme = true) {
      var surveyState by remember { mutableStateOf(SurveyState.INITIAL) }
      val scope = rememberCoroutineScope()
      SurveyView(
         modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
         surveyState = surveyState,
         onRateClicked = {
            scope.launch {
               delay(500)
               surveyState = SurveyState.RATED
            }
         }
      )
   }

/**
 * Dark-theme counterpart of the RATED preview.
 */
@Preview(name = "SurveyViewPreviewRatedDark", showBackground = true)
@Composable
internal fun SurveyViewRatedDarkPreview() =
   AppTheme(darkTheme = true) {
      var surveyState by remember { mutableStateOf(SurveyState.RATED) }
      val scope = rememberCoroutineScope()
      SurveyView(
         modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
         surveyState = surveyState,
         onRateClicked = {
            scope.launch {
               delay(500)
               surveyState = SurveyState.RATED
            }
         }
      )
   }

/**
 * Builds the delegate that renders ChatItem.Survey rows. The three callbacks go to the owner of
 * the adapter and default to doing nothing.
 */
fun surveyAdapterDelegate(
   onRateClicked: (Int) -> Unit = {},
   onActionClicked: (Int) -> Unit = {},
   onCloseClicked: () -> Unit = {},
) = adapterDelegateViewBinding<ChatItem.Survey, ChatItem, ItemComposableBinding>(
   { layoutInflater, root ->
      ItemComposableBinding.inflate(layoutInflater, root, false).apply {
         // Disposes the composition once the item view is detached from the window, and the
         // remembered survey phase is lost with it.
         composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
      }
   }
) {

   // Each bind sets the content again, and every survey row uses this same card; nothing is read
   // from the bound ChatItem.Survey.
   bind {
      binding.composeView.setContent {
         AppTheme {
            // The phase lives only in this composition, not in the ChatItem. A row whose
            // composition was disposed therefore opens again at INITIAL.
            var surveyState by remember { mutableStateOf(SurveyState.INITIAL) }
            val scope = rememberCoroutineScope()
            // The outer onRateClicked runs before the phase change, and the action and close
            // callbacks are passed through unchanged.
            SurveyView(
               modifier = Modifier
                  .fillMaxWidth()
                  .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
               surveyState = surveyState,
               onRateClicked = {
                  onRateClicked(it)
                  scope.launch {
                     // Keeps the RatingView on screen for 500 ms after a tap, then switches to
                     // RATED.
                     delay(500)
                     surveyState = SurveyState.RATED
                  }
               },
               onActionClicked = onActionClicked,
               onCloseClicked = onCloseClicked
            )
         }
      }
   }
}
