/*
 * Builds an onboarding step in which the user picks several answers from a scrollable list and
 * then continues with the picks. OnboardingMultiChooserContent draws the header and hands the
 * items to the private OnboardingMultiChooser. That chooser holds the selection in a
 * SnapshotStateList seeded from initialCheckedList. Each row's callbacks add items to that list,
 * remove them, or rewrite their detail, and the Continue button passes the same list to
 * onContinueClick. Because the list is remembered with initialCheckedList as its key, passing a
 * different initial list throws away the user's current picks and seeds the list again.
 */
package ai.gardetor.app.ui.onboarding.longscreen.composable

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.description
import ai.gardetor.app.base.title
import ai.gardetor.app.base.composable.Button
import ai.gardetor.app.base.composable.Stepper
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem.ExpandableChoiceItem
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingChoiceItem.SimpleChoiceItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Public entry point that stacks, from top to bottom, the step indicator, the title, a fixed
 * description and the chooser. The heights of the spacers between them set the vertical rhythm of
 * the screen.
 */
@Composable
fun OnboardingMultiChooserContent(
    progress: Float,
    title: String,
    itemList: List<OnboardingChoiceItem>,
    initialCheckedList: List<OnboardingChoiceItem>,
    onContinueClick: (List<OnboardingChoiceItem>) -> Unit,
    onBackClick: () -> Unit
) {
    // Everything below is passed as the content lambda of OnboardingBackground, so the order of
    // these calls is the order on screen.
    OnboardingBackground {
        // Receives the caller's progress value, such as 0.1f in the previews, together with the
        // back callback unchanged.
        Stepper(progress = progress, onBack = onBackClick)

        Spacer(modifier = Modifier.height(36.dp))

        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = title,
            style = ExtendedTheme.typography.title,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The description comes from a string resource and does not depend on the step, so every
        // multi-choice step shows the same text.
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(id = R.string.onboarding_long_multichoice_desc),
            style = ExtendedTheme.typography.description,
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(32.dp))

        // All selection state is owned by the chooser, and this composable only forwards the
        // inputs and the continue callback.
        OnboardingMultiChooser(
            itemList = itemList,
            initialCheckedList = initialCheckedList,
            onContinueClick = onContinueClick
        )
    }
}

/**
 * This is a composable that provides a list of items and a continue button.
 * The list is scrollable, and the continue button is always at the bottom of the screen.
 *
 * @param itemList The list of items to display. Each item can be a simple choice item or an expandable choice item.
 * @param initialCheckedList The list of items that should be initially checked.
 * @param onContinueClick The function to call when the continue button is clicked. The parameter is the list of checked items.
 */
@Composable
private fun OnboardingMultiChooser(
    itemList: List<OnboardingChoiceItem>,
    initialCheckedList: List<OnboardingChoiceItem>,
    onContinueClick: (List<OnboardingChoiceItem>) -> Unit
) {
    // Keep track of the items that are checked
    val checkedList: SnapshotStateList<OnboardingChoiceItem> =
        remember(initialCheckedList) { mutableStateListOf<OnboardingChoiceItem>().apply { addAll(initialCheckedList) } }

    // Scroll state of the column
    val scrollState = rememberScrollState()

    // Coroutine scope to launch the scroll animation
    val coroutineScope = rememberCoroutineScope()

    // Box stacks its children, so the bottom-aligned button is drawn on top of the scrolling
    // column rather than below it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Column to display the items
        Column(
            modifier = Modifier
                .selectableGroup()
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Items are rendered in the order of itemList. Only the two known subtypes get a row,
            // and any other subtype draws nothing.
            itemList.forEach {
                // When the item is checked, add it to the checkedList, otherwise remove it
                when (it) {
                    is SimpleChoiceItem -> {
                        // Whether a row is checked is decided by contains, which uses the item's
                        // equals. An item therefore counts as checked when an equal item is in
                        // initialCheckedList, even if it is not the same instance.
                        OnboardingChoiceItem(
                            checked = checkedList.contains(it),
                            onCheckedChange = { isChecked ->
                                if (isChecked) checkedList.add(it) else checkedList.remove(it)
                            },
                            text = it.label
                        )
                    }

                    is ExpandableChoiceItem -> {
                        // When the detail changes, the item's detail is updated in place and the
                        // item is written back at its current index. That write goes through the
                        // state list, so readers of checkedList see a change even though the
                        // object is the same.
                        OnboardingExpandableChoiceItem(
                            checked = checkedList.contains(it),
                            onCheckedChange = { isChecked ->
                                if (isChecked) {
                                    // Only checking an expandable item triggers the scroll below.
                                    // Checking a simple item never moves the list.
                                    checkedList.add(it)

                                    // Scroll to the bottom of the column
                                    coroutineScope.launch {
                                        // animateScrollTo clamps its target to the scroll state's
                                        // maximum, so Int.MAX_VALUE simply means the very end of
                                        // the column. The call runs in the remembered coroutine
                                        // scope because it suspends.
                                        scrollState.animateScrollTo(Int.MAX_VALUE)
                                    }
                                } else {
                                    // remove deletes the first element equal to the item.
                                    checkedList.remove(it)
                                }
                            },
                            onDetailChange = { detail ->
                                val index = checkedList.indexOf(it)
                                it.updateDetail(detail)
                                checkedList[index] = it
                            },
                            label = it.title
                        )
                    }

                    else -> {}
                }
            }

            // Extra space at the end of the column, so the last item can be scrolled up clear of
            // the overlaying Continue button.
            Spacer(modifier = Modifier.height(80.dp))
        }

        // The button is disabled while nothing is checked. On click it hands the live checkedList
        // to the caller.
        Button(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.BottomCenter),
            text = stringResource(id = R.string.btn_label_continue),
            onClick = {
                onContinueClick(checkedList)
            },
            enabled = checkedList.isNotEmpty()
        )
    }
}

// Dark and light mode preview
@Composable
@Preview(name = "Dark Mode")
fun OnboardingMultiChooserContentDarkPreview() {
    // Forces the dark theme, while the light preview relies on AppTheme's default argument.
    AppTheme(darkTheme = true) {
        // The sample data has three expandable items followed by one simple item and no initial
        // picks, so Continue starts disabled.
        OnboardingMultiChooserContent(
            progress = 0.1f,
            title = "What are you looking for?",
            itemList = listOf(
                ExpandableChoiceItem("Improving communication skills"),
                ExpandableChoiceItem("Survival kit"),
                ExpandableChoiceItem("Nature, expectations, appearance, etc."),
                SimpleChoiceItem("Others")
            ),
            initialCheckedList = listOf(),
            onBackClick = {},
            onContinueClick = {}
        )
    }
}

@Composable
@Preview(name = "Light Mode")
fun OnboardingMultiChooserContentLightPreview() {
    // Uses the same sample data as the dark preview, so the two previews differ only in theme.
    AppTheme {
        OnboardingMultiChooserContent(
            progress = 0.1f,
            title = "What are you looking for?",
            itemList = listOf(
                ExpandableChoiceItem("Improving communication skills"),
                ExpandableChoiceItem("Survival kit"),
                ExpandableChoiceItem("Nature, expectations, appearance, etc."),
                SimpleChoiceItem("Others")
            ),
            initialCheckedList = listOf(),
            onBackClick = {},
            onContinueClick = {}
        )
    }
}
