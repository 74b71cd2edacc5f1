/*
 * Builds a single-choice onboarding step: a stepper with progress and a back action, a centered
 * title, then a scrollable list of choices. Simple choices report the tapped item through
 * onItemClick at once. Expandable choices hold a toggle and a detail field, and they are confirmed
 * only through a Continue button. That button is shown while an expandable choice is the
 * remembered selection, and it passes that same item to onItemClick. The two previews render the
 * screen with sample choices at 0.6 progress, one with AppTheme called as is and one with true
 * passed to it.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.title
import ai.gardetor.app.base.composable.Button
import ai.gardetor.app.base.composable.Stepper
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun OnboardingSingleChooserContent(
    progress: Float,
    title: String,
    itemList: List<OnboardingChoiceItem>,
    onItemClick: (OnboardingChoiceItem) -> Unit,
    onBackClick: () -> Unit,
) {
    // The stepper, title and chooser are stacked as children of OnboardingBackground, in the order
    // they are written.
    OnboardingBackground {
        // Step Progress
        Stepper(
            progress = progress,
            onBack = onBackClick,
        )

        // Title
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = ExtendedTheme.typography.title,
            textAlign = TextAlign.Center
        )

        // Choices
        Spacer(modifier = Modifier.height(40.dp))
        // The caller's onItemClick is handed on unchanged, so both kinds of choice report through
        // the one callback.
        OnboardingSingleChooser(itemList, onItemClick)
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * The chooser keeps one shared selection slot for expandable items, and each expandable item keeps
 * its own expanded flag.
 */
@Composable
private fun OnboardingSingleChooser(
    list: List<OnboardingChoiceItem>,
    onItemClick: (OnboardingChoiceItem) -> Unit,
) {
    // The scroll state is shared between the column's verticalScroll and the expand handler, so
    // the handler can move this same column.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Null means no expandable choice is selected, and in that case the Continue button is not
    // composed.
    val item = remember { mutableStateOf<OnboardingChoiceItem.ExpandableChoiceItem?>(null) }

    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Each remember inside this loop is tied to the item's position in the list, so reordering
        // itemList would move expanded flags to other items.
        list.forEach { choiceItem ->
            when (choiceItem) {
                is OnboardingChoiceItem.SimpleChoiceItem -> {
                    OnboardingActionItem({ onItemClick(choiceItem) }, choiceItem.label)
                }

                is OnboardingChoiceItem.ExpandableChoiceItem -> {
                    // The typed detail is written into this same item object, so the item passed
                    // to onItemClick carries it in its label.
                    val isExpanded = remember { mutableStateOf(false) }
                    // The label shown is choiceItem.title; the detail typed into the field goes to
                    // updateDetail on this same item object.
                    OnboardingExpandableChoiceItem(
                        checked = isExpanded.value,
                        onCheckedChange = {
                            isExpanded.value = it
                            if (it) {
                                item.value = choiceItem
                                // Scrolling to Int.MAX_VALUE goes as far down as the column
                                // allows, which brings the detail field and the Continue button
                                // into view.
                                scope.launch { scrollState.animateScrollTo(Int.MAX_VALUE) }
                            } else {
                                // Collapsing an item clears the shared selection, which removes
                                // the Continue button.
                                item.value = null
                            }
                        },
                        onDetailChange = {
                            choiceItem.updateDetail(it)
                        },
                        label = choiceItem.title,
                    )
                }

                else -> {}
            }
        }

        // The state is read into a local value so that the click lambda captures the item as it
        // was at this composition.
        val selectedItem = item.value
        if (selectedItem != null) {
            Button(
                text = stringResource(R.string.btn_label_continue),
                onClick = { onItemClick(selectedItem) },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Preview
@Composable
fun OnboardingSingleChooserContentLightPreview() {
    // AppTheme is called here with no argument, unlike the dark preview below.
    AppTheme {
        OnboardingSingleChooserContent(
            progress = 0.6f,
            title =
            """
            And how often do you 
            go out?
            """.trimIndent(),
            itemList = listOf(
                OnboardingChoiceItem.SimpleChoiceItem("I don't go out at all"),
                OnboardingChoiceItem.ExpandableChoiceItem("I go out"),
            ),
            onItemClick = {},
            onBackClick = {},
        )
    }
}

@Preview
@Composable
fun OnboardingSingleChooserContentDarkPreview() {
    // The preview's name calls this the dark variant; the only difference in the code is the true
    // passed to AppTheme.
    AppTheme(true) {
        OnboardingSingleChooserContent(
            progress = 0.6f,
            title =
            """
            And how often do you 
            go out?
            """.trimIndent(),
            itemList = listOf(
                OnboardingChoiceItem.SimpleChoiceItem("I don't go out at all"),
                OnboardingChoiceItem.ExpandableChoiceItem("I go out"),
            ),
            onItemClick = {},
            onBackClick = {},
        )
    }
}
