/*
 * Shows the store: a close icon, a horizontal row of category chips and a six-column grid of
 * selfie and gift cards, all driven by a StoreViewModel. StoreScreen forwards the view model's
 * one-shot events and errors to its callbacks, starts the view model, and passes the collected
 * state and an action callback into StoreScreenContent. The content keeps the selected category id
 * and a replaying shared flow of category ids, and hands both to the chip row. StoreFeed turns ids
 * from that flow into animated grid scrolls, and reports the category under the first visible grid
 * item back up so the selection follows the user's scrolling.
 */
package ai.gardetor.app.ui.store.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.domain.models.store.StoreCategory
import ai.gardetor.app.ui.store.model.StoreAction
import ai.gardetor.app.ui.store.model.StoreSingleEvent
import ai.gardetor.app.ui.store.model.StoreViewState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.TreeMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@Composable
fun StoreScreen(
    viewModel: StoreViewModel,
    onScrollInProgress: (inProgress: Boolean) -> Unit,
    onDismiss: () -> Unit,
    onGiftReturned: (gift: Gift) -> Unit,
    onSelfiesReturned: (selfie: Selfie) -> Unit,
    onError: (error: Throwable) -> Unit,
) {
    // Keyed on Unit, so this runs once while the screen stays in composition, and its collectors
    // are cancelled when it leaves. Both collectors are launched before initViewModel is called,
    // so they are already running when initialization starts.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.onEach {
            when (it) {
                StoreSingleEvent.Dismiss -> onDismiss()
                is StoreSingleEvent.ReturnGift -> onGiftReturned(it.item)
                is StoreSingleEvent.ReturnSelfies -> onSelfiesReturned(it.item)
            }
        }.launchIn(this)

        // Each error is passed to onError as it arrives.
        viewModel.errorFlow.onEach(onError).launchIn(this)

        viewModel.initViewModel()
    }

    // Each new state emitted by stateFlow recomposes the content below.
    val viewState by viewModel.stateFlow.collectAsState()

    StoreScreenContent(
        viewState = viewState,
        onScrollInProgress = onScrollInProgress,
        onAction = { viewModel.onAction(it) },
    )
}

@Composable
internal fun StoreScreenContent(
    viewState: StoreViewState,
    onScrollInProgress: (inProgress: Boolean) -> Unit,
    onAction: (action: StoreAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the close icon only sends CloseClicked to the view model; dismissal arrives
        // later as a Dismiss event. The icon has no content description.
        Icon(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp)
                .clickable { onAction(StoreAction.CloseClicked) },
            painter = painterResource(id = R.drawable.ic_close_24px),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary,
        )
        Spacer(Modifier.height(8.dp))

        // While categories is null, nothing is drawn below the close icon.
        viewState.categories?.let { categories ->
            val selectedCategoryState = remember {
                // The initial selection is the first category's id. The remember has no key, so a
                // later categories list does not reset it.
                mutableIntStateOf(categories.first().id)
            }
            var selectedCategoryId by selectedCategoryState

            // One remembered instance is shared by the chip row and the feed, so the
            // LaunchedEffects keyed on it do not restart on recomposition.
            val scrollFlow = remember { MutableSharedFlow<Int>(replay = 1) }

            // Because the key is the remembered flow, this runs once. It uses
            // viewState.selectedCategoryId from that first run, and later changes to that field
            // are not applied here.
            LaunchedEffect(scrollFlow) {
                viewState.selectedCategoryId?.let {
                    selectedCategoryId = it
                    // The SharedFlow replays the latest value, so StoreFeed's collector still
                    // receives it if it starts after this emit.
                    scrollFlow.emit(it)
                }
            }

            // The scope is tied to this composition, so coroutines the chip row launches in it are
            // cancelled when the content leaves.
            val coroutineScope = rememberCoroutineScope()

            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(start = 18.dp, top = 15.dp, end = 18.dp, bottom = 0.dp)
            ) {
                // StoreCategoryListContent returns an extension lambda, which is invoked here on
                // the LazyRow's list scope.
                StoreCategoryListContent(categories, selectedCategoryId, selectedCategoryState, coroutineScope, scrollFlow).invoke(this)
            }

            // The feed's visibility reports update selectedCategoryId directly without emitting
            // into scrollFlow, so following the user's scroll never starts a programmatic scroll.
            StoreFeed(categories, scrollFlow, onAction, onScrollInProgress, { selectedCategoryId = it })
        }
    }
}

@Composable
fun StoreFeed(
    items: List<StoreCategory>,
    scrollToItemFlow: MutableSharedFlow<Int>,
    onAction: (action: StoreAction) -> Unit,
    onScrollInProgress: (inProgress: Boolean) -> Unit,
    onVisibleCategoryChanged: (categoryId: Int) -> Unit,
) {
    // Grid index of each category's first item -> category id
    val categoryIndexes = remember(items) {
        // Key is the grid index of the category's title row and value is its id. Selfies and Gifts
        // advance the index by their item count plus one title cell. For example, 2 selfies then 3
        // gifts gives {0→1, 3→2}. Other kinds add no grid items, so they share a key with the next
        // category and the later id overwrites them. An empty Selfies or Gifts list adds 0 here,
        // matching the grid, which emits nothing for it.
        TreeMap<Int, Int>().apply {
            var index = 0
            for (category in items) {
                this[index] = category.id
                index += when (category) {
                    is StoreCategory.Selfies -> if (category.items.isEmpty()) 0 else category.items.size + 1
                    is StoreCategory.Gifts -> if (category.items.isEmpty()) 0 else category.items.size + 1
                    is StoreCategory.Dates -> 0
                    is StoreCategory.RolePlay -> 0
                    is StoreCategory.Skills -> 0
                }
            }
        }
    }

    // Last category id the feed either scrolled to or reported. It stops repeated reports of the
    // same category and skips scroll requests for the category already shown.
    var selectedInFact by remember {
        mutableStateOf<Int?>(null)
    }

    val lazyGridState = rememberLazyGridState()

    // Read inside the snapshotFlow below, so starting or ending a drag also produces a new
    // emission there.
    val isDragged by lazyGridState.interactionSource.collectIsDraggedAsState()

    // snapshotFlow reruns its block whenever a state it reads changes, and emits only when the
    // resulting Triple differs from the previous one.
    LaunchedEffect(lazyGridState) {
        snapshotFlow {
            // With no visible items the index is -1. floorEntry(-1) is then null, so no category
            // is reported.
            val visibleItemIndex = lazyGridState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1

            // Compares the grid's first visible item scroll offset with the first visible item's y
            // offset, and is false when nothing is visible.
            val scrollDirectionUp = lazyGridState.layoutInfo.visibleItemsInfo.firstOrNull()?.let {
                lazyGridState.firstVisibleItemScrollOffset < it.offset.y
            } ?: false

            Triple(visibleItemIndex, scrollDirectionUp, isDragged)
        }.collect { (visibleItemIndex, scrollDirectionUp, dragged) ->
            val categoryBound = categoryIndexes.floorEntry(visibleItemIndex)
            val categoryUpperBound = categoryIndexes.ceilingEntry(visibleItemIndex)

            if (categoryBound != null && categoryBound.value != selectedInFact) {
                // && binds tighter than ||. With {0→1, 3→2}: index 1 has its next title 2 cells
                // away, so category 1 is reported. Index 2 is 1 cell away, so category 1 is
                // reported only if scrollDirectionUp holds and the offset is under 250. Index 3
                // gives 0, so category 2 waits for the same condition. Index 4 has no higher
                // title, so category 2 is reported.
                if (categoryUpperBound == null || categoryUpperBound.key - visibleItemIndex > 1 ||
                    scrollDirectionUp && lazyGridState.firstVisibleItemScrollOffset < 250
                ) {
                    val categoryId = categoryBound.value
                    selectedInFact = categoryId
                    onVisibleCategoryChanged(categoryId)
                }
            }

            // Reports whether the user is currently dragging the grid.
            onScrollInProgress(dragged)
        }
    }

    // Turns category ids from the chip row or the initial selection into grid scrolls.
    LaunchedEffect(scrollToItemFlow) {
        var scrollJob: Job? = null
        scrollToItemFlow.onEach {
            // Ids with no title cell are ignored. These include categories whose map entry was
            // overwritten because they add no grid items, and the id that is already selected.
            if (categoryIndexes.containsValue(it) && it != selectedInFact) {
                val index = categoryIndexes.entries.find { (_, categoryId) -> categoryId == it }?.key ?: 0

                // Only the latest requested scroll keeps running
                scrollJob?.cancel()
                // Launched in the effect's scope, so the animation also stops when the feed leaves
                // composition.
                scrollJob = launch {
                    lazyGridState.animateScrollToItem(index)
                }

                // Set right away rather than when the animation ends. A repeat request for the
                // same id is then ignored, and the visibility collector does not report this id
                // once the grid reaches it.
                selectedInFact = it
            }
        }.launchIn(this)
    }

    Box {

        // In six columns, selfies spanning 3 give two per row, gifts spanning 2 give three per
        // row, and titles take a whole row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            modifier = Modifier.fillMaxSize(),
            state = lazyGridState,
            contentPadding = PaddingValues(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items.forEach { category ->
                when (category) {
                    is StoreCategory.Selfies -> {
                        // Empty categories emit no title and no items. categoryIndexes counts
                        // no cells for them either.
                        if (category.items.isNotEmpty()) {
                            // The full-width title is the extra cell that categoryIndexes counts
                            // with its "+1".
                            item(span = { GridItemSpan(this.maxLineSpan) }) {
                                CategoryTitle(category).invoke(this)
                            }

                            items(category.items.size, span = { GridItemSpan(3) }) { index ->
                                SelfieItem(category, onAction).invoke(this, index)
                            }
                        }
                    }

                    is StoreCategory.Gifts -> {
                        if (category.items.isNotEmpty()) {
                            item(span = { GridItemSpan(this.maxLineSpan) }) {
                                CategoryTitleAlt(category).invoke(this)
                            }

                            items(category.items.size, span = { GridItemSpan(2) }) { index ->
                                StoreFeedGiftItem(category, onAction).invoke(this, index)
                            }
                        }
                    }

                    is StoreCategory.Dates -> {}

                    is StoreCategory.RolePlay -> {}

                    is StoreCategory.Skills -> {}
                }
            }
        }

        // A 16dp strip that fades from primaryContainer to transparent. It is declared after the
        // grid, so it is drawn over the grid's top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(
                    Brush.verticalGradient(listOf(
                        MaterialTheme.colorScheme.primaryContainer,
                        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0f)
                    ))
                )
        )
    }
}

/**
 * Renders the shared preview content with the dark theme.
 */
@Preview
@Composable
private fun StoreScreenContentDarkPreview() = AppTheme(darkTheme = true) { StoreScreenContentPreview() }

@Preview
@Composable
private fun StoreScreenContentLightPreview() = AppTheme { StoreScreenContentPreview() }

@Preview
@Composable
private fun StoreScreenContentPreview() {
    // Two selfies and three gifts lay out as a title, one row of two selfies, a title and one row
    // of three gifts.
    val viewState = StoreViewState(
        categories = listOf(
            StoreCategory.Selfies(
                id = 1,
                iconUrl = "",
                title = "Selfies",
                shortTitle = "Selfies",
                items = listOf(
                    Selfie(
                        title = "Selfie 1",
                        prompt = "Message",
                    ),
                    Selfie(
                        title = "Selfie 2",
                        prompt = "Message",
                    ),
                ),
            ),
            StoreCategory.Gifts(
                id = 2,
                iconUrl = "",
                title = "Gifts",
                shortTitle = "Gifts",
                items = listOf(
                    Gift(id = 1, title = "Gift 1", price = 100, image = null),
                    Gift(id = 2, title = "Gift 2", price = 100, image = null),
                    Gift(id = 3, title = "Gift 3", price = 100, image = null),
                ),
            ),
        ),
    )

    StoreScreenContent(
        viewState = viewState,
        onScrollInProgress = {},
        onAction = {},
    )
}
