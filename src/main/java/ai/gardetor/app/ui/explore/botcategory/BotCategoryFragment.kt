/*
 * Shows one bot category screen: a collapsing header with the category's image and title, a
 * paginated list of bots, and a search panel with its own paginated result list. Toolbar, search
 * field, list item and scroll actions are all forwarded to BotCategoryViewModel. The fragment then
 * renders whatever arrives on the view model's state, event and error flows. onViewCreated wires
 * views and adapters first, then starts collecting, and only then calls initViewModel. Navigation
 * happens through the modo navigator in response to single events, and purchase outcomes come back
 * through the EnergyDialogFragment listener interface.
 */
package ai.gardetor.app.ui.explore.botcategory

import ai.gardetor.app.R
import ai.gardetor.app.base.view.PaginationScrollListener
import ai.gardetor.app.databinding.FragmentBotCategoryBinding
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.energy.GatherEnergyDialog
import ai.gardetor.app.ui.explore.adapter.ExploreTabAdapter
import ai.gardetor.app.ui.explore.botcategory.model.BotCategoryViewState
import ai.gardetor.app.ui.explore.model.ExploreSingleEvent
import ai.gardetor.app.ui.subscription.EnergyDialogFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.dpToPx
import ai.gardetor.app.utils.findNavigator
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.modo.back
import com.github.terrakok.modo.forward
import com.google.android.material.search.SearchView
import dagger.hilt.android.AndroidEntryPoint
import coil.load
import coil.request.CachePolicy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BotCategoryFragment :
    Hilt_BotCategoryFragment<FragmentBotCategoryBinding>(FragmentBotCategoryBinding::inflate),
    EnergyDialogFragment.OnPurchaseResultListener {

    private val viewModel: BotCategoryViewModel by viewModels()

    /**
     * Nullable because the adapters are created in initView; the state collector uses safe calls,
     * so an update arriving while one is null is dropped rather than failing.
     */
    private var botsAdapter: ExploreTabAdapter? = null
    /**
     * Despite its name, this adapter backs searchItemsListRecyclerView, the search result list.
     */
    private var categoriesAdapter: ExploreTabAdapter? = null

    companion object {
        /**
         * Packs the id, name and image URL into the arguments bundle under string-literal keys, so
         * any reader must use exactly the same spellings; name and URL may be null.
         */
        fun newInstance(
            categoryId: Long,
            categoryName: String?,
            categoryImageUrl: String?
        ): BotCategoryFragment {
            val fragment = BotCategoryFragment()
            val args = Bundle()
            args.putLong("bot_category_id", categoryId)
            args.putString("bot_category_name", categoryName)
            args.putString("bot_category_image_url", categoryImageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Enabled from construction, so every system back press is intercepted while registered and
     * turned into onBackClicked; the actual pop only happens when the view model answers with a
     * Back event.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClicked()
        }
    }

    private fun initView(binding: FragmentBotCategoryBinding) {
        binding.searchBar.setNavigationOnClickListener {
            viewModel.onBackClicked()
        }

        // Only action_search is handled, by opening the search view; other items return false so
        // the toolbar treats them as unhandled.
        binding.searchBar.inflateMenu(R.menu.bot_category_menu)
        binding.searchBar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_search) {
                binding.searchView.show()
                true
            } else false
        }

        // Registered against viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)

        // The collapsed bar height sets where the fade range ends.
        val appBarCollapsedHeightPx = resources.getDimension(R.dimen.navbar_height).toInt()
        // Fade the header image out as the app bar collapses.
        binding.collapsingAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percentage =
                1 + verticalOffset.toFloat() / (appBarLayout.height - appBarCollapsedHeightPx - 24.dpToPx())
            binding.backgroundImageView.alpha = percentage
        }

        // The watcher owns its own flow: every edit is emitted and debounced by 750 ms, so
        // onQueryChanged only sees the text once typing pauses; typing "cat" quickly sends "cat"
        // once.
        binding.searchView.editText.addTextChangedListener(object : TextWatcher {
            // No replay or buffer, so emit suspends until the collector takes the value; that is
            // why emission runs in a launched coroutine rather than directly inside the callback.
            private val textChanges = MutableSharedFlow<String>()

            init {
                // Collected in the view lifecycle scope, so the debounce pipeline stops when the
                // view is destroyed.
                textChanges.debounce(750L)
                    .onEach { viewModel.onQueryChanged(it) }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only the final text matters here; a null editable is ignored.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    viewLifecycleOwner.lifecycleScope.launch {
                        textChanges.emit(it.toString())
                    }
                }
            }
        })

        // Enter or the IME search action runs search immediately, bypassing the debounce, and
        // returns true to consume the key.
        binding.searchView.editText.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.searchView.text?.let { viewModel.search(it.toString()) }
                true
            } else false
        }

        // The search view is transparent while hiding or hidden and takes the theme's
        // colorSecondaryContainer only once fully shown, resolved from the activity theme on every
        // transition.
        binding.searchView.addTransitionListener { searchView, _, newState ->
            when(newState) {
                SearchView.TransitionState.HIDING
                    , SearchView.TransitionState.HIDDEN
                    -> {
                    searchView.setBackgroundColor(Color.TRANSPARENT)
                }

                SearchView.TransitionState.SHOWN -> {
                    val typedValue = TypedValue()
                    val theme = requireActivity().theme
                    theme.resolveAttribute(R.attr.colorSecondaryContainer, typedValue, true)
                    @ColorInt val color = typedValue.data
                    searchView.setBackgroundColor(color)
                }

                else ->{}
            }

            // Only the SHOWN and HIDDEN states reach the view model; SHOWING changes nothing.
            if (newState == SearchView.TransitionState.SHOWN) {
                viewModel.onSearchClosed()
            }

            if (newState == SearchView.TransitionState.HIDDEN) {
                viewModel.onCreateBotClicked()
            }
        }

        // Main bot list adapter; it adds sort handling, and tapping a bot goes to
        // onBotItemClicked.
        botsAdapter = ExploreTabAdapter(
            onSubscribeClicked = viewModel::onSubscriptionClicked,
            onBotCategoryClicked = viewModel::onCategoryClicked,
            onSortSpaceBotClicked = viewModel::onSortChanged,
            spaceBotListener = object : ExploreTabAdapter.ChatItemsListener {
                override fun onDeleteClick(item: ChatsListItem.BotItem) {
                    viewModel.onItemDeleteClicked(item)

                    // After notifying the view model, the row is also removed locally. indexOf
                    // uses equality on the current items; the List<*> cast lets it accept the bot
                    // item whatever the element type. -1 skips removal; otherwise a copy without
                    // that entry replaces items and only that row is animated out.
                    val itemIndex = (botsAdapter?.items as? List<*>)?.indexOf(item) ?: -1

                    if (itemIndex != -1) {
                        botsAdapter?.items = botsAdapter?.items?.toMutableList()?.apply { removeAt(itemIndex) }
                        botsAdapter?.notifyItemRemoved(itemIndex)
                    }
                }

                override fun onEditClick(item: ChatsListItem.BotItem) {
                    viewModel.onItemEditClicked(item)
                }

                override fun openChat(item: ChatsListItem.BotItem) {
                    viewModel.onBotItemClicked(item)
                }

            }
        )

        binding.chatItemsListRecyclerView.adapter = botsAdapter

        // Kept in a local because PaginationScrollListener must watch the same layout manager the
        // list uses.
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.chatItemsListRecyclerView.layoutManager = linearLayoutManager

        // isLastPage and isLoading always return false, so this listener imposes no end or
        // in-flight check; a fling firing loadMoreItems many times is collapsed by the 300 ms
        // debounce into one viewModel.loadMoreItems call once scrolling calms.
        binding.chatItemsListRecyclerView.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {

            private val scrollEvents = MutableSharedFlow<Unit>()

            init {
                scrollEvents.debounce(300L)
                    .onEach {
                        viewModel.loadMoreItems()
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }

            override fun isLastPage(): Boolean = false
            override fun isLoading(): Boolean = false
            override fun loadMoreItems() {
                viewLifecycleOwner.lifecycleScope.launch {
                    scrollEvents.emit(Unit)
                }
            }
        })

        // Search result adapter; it adds the empty-search action leading to bot creation, and
        // opening a bot calls onBotChatStarted instead of onBotItemClicked.
        categoriesAdapter = ExploreTabAdapter(
            onSubscribeClicked = viewModel::onSubscriptionClicked,
            onBotCategoryClicked = viewModel::onCategoryClicked,
            onEmptySearchActionClicked = viewModel::onBotCreationClicked,
            spaceBotListener = object : ExploreTabAdapter.ChatItemsListener {
                override fun onDeleteClick(item: ChatsListItem.BotItem) {
                    viewModel.onItemDeleteClicked(item)

                    val itemIndex = (categoriesAdapter?.items as? List<*>)?.indexOf(item) ?: -1

                    if (itemIndex != -1) {
                        categoriesAdapter?.items = categoriesAdapter?.items?.toMutableList()?.apply { removeAt(itemIndex) }
                        categoriesAdapter?.notifyItemRemoved(itemIndex)
                    }
                }

                override fun onEditClick(item: ChatsListItem.BotItem) {
                    viewModel.onItemEditClicked(item)
                }

                override fun openChat(item: ChatsListItem.BotItem) {
                    viewModel.onBotChatStarted(item)
                }

            }
        )

        binding.searchItemsListRecyclerView.adapter = categoriesAdapter

        val searchLinearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.searchItemsListRecyclerView.layoutManager = searchLinearLayoutManager

        // Same debounced pagination pattern as the bot list, but requesting more search results.
        binding.searchItemsListRecyclerView.addOnScrollListener(object :
            PaginationScrollListener(searchLinearLayoutManager) {

            private val scrollEvents = MutableSharedFlow<Unit>()

            init {
                scrollEvents.debounce(300L)
                    .onEach {
                        viewModel.loadMoreSearchItems()
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }

            override fun isLastPage(): Boolean = false
            override fun isLoading(): Boolean = false
            override fun loadMoreItems() {
                viewLifecycleOwner.lifecycleScope.launch {
                    scrollEvents.emit(Unit)
                }
            }
        })
    }

    private fun observeViewModel() {
        // Both lists are pushed to their adapters on every state before the childData check, so
        // lists refresh even when no header data is present.
        viewModel.stateFlow
            .onEach {
                botsAdapter?.updateItems(it.items)
                categoriesAdapter?.updateItems(it.searchItems)

                // Header fields are applied only when childData is non-null.
                val state = it.childData as BotCategoryViewState? ?: return@onEach

                // Loaded with Coil using a crossfade and both memory and disk caching; a null URL
                // or name leaves the current header untouched.
                state.categoryImageUrl?.let { url ->
                    binding.backgroundImageView.load(url) {
                        crossfade(true)
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                    }
                }

                state.categoryName?.let { title ->
                    binding.searchBar.title = title
                }
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // The four category and experience navigation events are matched but do nothing here,
        // which keeps the when exhaustive.
        viewModel.eventFlow
            .onEach {
                when (it) {
                    ExploreSingleEvent.Back -> {
                        findNavigator().modo.back()
                    }

                    is ExploreSingleEvent.ShowChat -> {
                        navigateToChat(it)
                    }

                    is ExploreSingleEvent.ShowSubscription -> {
                        showSubscriptionDialog(it)
                    }

                    ExploreSingleEvent.ShowBotCreation -> {
                        navigateToBotCreation()
                    }

                    is ExploreSingleEvent.ShowEditBot -> {
                        findNavigator().modo.forward(Screens.EditBot(it.botId))
                    }

                    is ExploreSingleEvent.ShowBotCategory,
                    ExploreSingleEvent.ShowBotCategoriesList,
                    is ExploreSingleEvent.ShowExperience,
                    ExploreSingleEvent.ShowExperienceList -> {

                    }
                }
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // Every error emitted by the view model is shown through showError.
        viewModel.errorFlow
            .onEach {
                showError(it)
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateToBotCreation() {
        findNavigator()
            .modo
            .forward(Screens.BotCreation())
    }

    private fun navigateToChat(event: ExploreSingleEvent.ShowChat) {
        findNavigator()
            .modo
            .forward(Screens.Chat(event.bot))
    }

    /**
     * The ENERGY placement opens EnergyDialogFragment, any other placement the main subscription
     * dialog, both on childFragmentManager. An IllegalStateException, such as one from showing
     * after state is saved, is logged instead of crashing.
     */
    private fun showSubscriptionDialog(singleEvent: ExploreSingleEvent.ShowSubscription) {
        try {
            if (singleEvent.placement == PaywallPlaces.ENERGY) {
                val energyFragment = EnergyDialogFragment.newInstance(singleEvent.placement)
                energyFragment.showDialog(childFragmentManager)
            } else {
                val fragment = MainSubscriptionDialogFragment.newInstance(singleEvent.placement)
                fragment.showDialog(childFragmentManager)
            }
        } catch (exception: IllegalStateException) {
            AppLogger.logMessage("Error showing dialog: $exception")
        }
    }

    /**
     * Only an energy purchase produces visible output: a GatherEnergyDialog with the bought amount
     * and the platform OK label. Unknown, null, lifetime and subscription results do nothing.
     */
    override fun onPurchaseResult(purchaseInfo: PurchaseInfo?) {
        when (purchaseInfo) {
            PurchaseInfo.Unknown, null -> {

            }

            PurchaseInfo.Lifetime -> {

            }

            is PurchaseInfo.Energy -> {
                try {
                    val fragment = GatherEnergyDialog.newInstance(
                        purchaseInfo.amount,
                        action = requireContext().getString(android.R.string.ok)
                    )
                    fragment.showIn(childFragmentManager)
                } catch (e: IllegalStateException) {
                    AppLogger.logMessage("Error showing dialog: $e")
                }
            }

            is PurchaseInfo.Subscription -> {

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter reference together with the view so the old list is not kept alive.
        botsAdapter = null
    }

    /**
     * Views and adapters must exist before collection starts, and collection before initViewModel,
     * so the first state and events find something to render into.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(binding)
        observeViewModel()

        viewModel.initViewModel()
    }

    /**
     * Insets become margins on the app bar layout and padding on the search view; reassigning
     * layoutParams makes the new margins take effect.
     */
    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        val collapsingToolbar = binding.collapsingAppBarLayout
        val params = collapsingToolbar.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(left, top, right, bottom)

        collapsingToolbar.layoutParams = params

        val searchView = binding.searchView
        searchView.setPadding(left, top, right, bottom)
    }
}
