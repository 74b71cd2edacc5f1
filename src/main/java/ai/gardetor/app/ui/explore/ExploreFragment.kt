/*
 * Runs the explore tab: a toolbar with an energy counter and menu, a search view, and two paged
 * lists, one for the main items and one for search results, each with its own ExploreTabAdapter.
 * User input goes into ExploreViewModel, partly through debounced shared flows. The fragment
 * collects the view model's state, one-off events and errors, fills the adapters from state and
 * turns events into screen navigation through router.modo or into dialogs. Both adapters exist
 * only between initView and onDestroyView. Purchase results from the energy dialog come back
 * through onPurchaseResult.
 */
package ai.gardetor.app.ui.explore

import ai.gardetor.app.R
import ai.gardetor.app.base.view.PaginationScrollListener
import ai.gardetor.app.databinding.FragmentTabExploreBinding
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.domain.models.payments.PurchaseInfo
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.chats.model.ChatsListItem.BotItem
import ai.gardetor.app.ui.energy.GatherEnergyDialog
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsBottomSheet
import ai.gardetor.app.ui.explore.adapter.ExploreTabAdapter
import ai.gardetor.app.ui.explore.model.ExploreSingleEvent
import ai.gardetor.app.ui.explore.model.ExploreViewState
import ai.gardetor.app.ui.subscription.EnergyDialogFragment
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.router
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.getMainTabFragment
import ai.gardetor.app.utils.showError

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.terrakok.modo.forward
import com.google.android.material.search.SearchView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExploreFragment
    : Hilt_ExploreFragment<FragmentTabExploreBinding>(FragmentTabExploreBinding::inflate),
    EnergyDialogFragment.OnPurchaseResultListener {

    // Scoped to this fragment by viewModels(), so it survives view recreation while the adapters
    // below are rebuilt.
    val viewModel: ExploreViewModel by viewModels()

    // Each adapter is created in initView and set to null in onDestroyView. Callbacks use safe
    // calls, so they do nothing once the view is gone.
    private var botsAdapter: ExploreTabAdapter? = null
    private var experienceAdapter: ExploreTabAdapter? = null

    fun initView(binding: FragmentTabExploreBinding) {
        binding.toolbar.setTitle(R.string.bot_space_tab_title)
        binding.toolbar.setTitleTextAppearance(requireContext(), R.style.TabTitle_Header_Text)

        binding.energyAmountTextView.setOnClickListener {
            viewModel.onEnergyClicked()
        }

        with(binding.searchView.editText) {
            // Typing is debounced by 750 ms before reaching the view model. For example, if "c",
            // "ca" and "cat" arrive less than 750 ms apart, only "cat" is sent, once the pause
            // reaches 750 ms. Collection is tied to the view lifecycle.
            val queryFlow = MutableSharedFlow<String>().apply {
                debounce(750L)
                    .onEach { viewModel.onQueryChanged(it) }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    editable?.run {
                        // emit is a suspending call, so each change is sent from a coroutine in
                        // the view's lifecycle scope.
                        viewLifecycleOwner.lifecycleScope.launch {
                            queryFlow.emit(this@run.toString())
                        }
                    }
                }
            })

            setOnEditorActionListener { _, actionId, event ->
                if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    binding.searchView.text?.toString()?.run {
                        viewModel.search(this)
                    }
                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }
        }

        // The first when hides the bottom navigation while the search view opens or is open, and
        // shows it again while it closes or is closed. The second when fires only on the final
        // SHOWN and HIDDEN states, calling onRefreshClicked and onSearchClicked once per completed
        // transition.
        binding.searchView.addTransitionListener { _, _, newState ->
            when (newState) {
                SearchView.TransitionState.SHOWING,
                SearchView.TransitionState.SHOWN -> getMainTabFragment().hideNavigation()
                SearchView.TransitionState.HIDING,
                SearchView.TransitionState.HIDDEN -> getMainTabFragment().showNavigation()
                else -> Unit
            }

            when (newState) {
                SearchView.TransitionState.SHOWN -> {
                    viewModel.onRefreshClicked()
                }

                SearchView.TransitionState.HIDDEN -> {
                    viewModel.onSearchClicked()
                }

                else -> Unit
            }
        }

        // The first five callbacks are passed by position, so their order must match
        // ExploreTabAdapter's constructor. Opening a chat from this list goes to onBotClicked.
        botsAdapter = ExploreTabAdapter(
            viewModel::onGeneralSubscriptionClicked,
            viewModel::onTitleActionClicked,
            viewModel::onBotCategoryClicked,
            viewModel::onExperienceClicked,
            viewModel::onSortChanged,
            spaceBotListener = object : ExploreTabAdapter.ChatItemsListener {
                override fun onDeleteClick(item: BotItem) {
                    viewModel.onItemDeleteClicked(item)
                }

                override fun onEditClick(item: BotItem) {
                    viewModel.onItemEditClicked(item)
                }

                override fun openChat(item: BotItem) {
                    viewModel.onBotClicked(item)
                }

            }
        )

        binding.chatItemsListRecyclerView.adapter = botsAdapter
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.chatItemsListRecyclerView.layoutManager = layoutManager

        val botsListFlow = MutableSharedFlow<Unit>().apply {
            debounce(300L)
                .onEach { viewModel.loadMoreItems() }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Both overrides return false, so this listener is never told that a load is running or
        // that the last page was reached. Repeated triggers are thinned only by the 300 ms
        // debounce on botsListFlow.
        binding.chatItemsListRecyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                viewLifecycleOwner.lifecycleScope.launch {
                    botsListFlow.emit(Unit)
                }
            }

            override fun isLastPage() = false

            override fun isLoading() = false
        })

        // The search-results adapter gets no experience or sort callbacks. Its empty-search action
        // opens bot creation, and opening a chat goes to onBotActionClicked rather than
        // onBotClicked.
        experienceAdapter = ExploreTabAdapter(
            viewModel::onGeneralSubscriptionClicked,
            viewModel::onTitleActionClicked,
            viewModel::onBotCategoryClicked,
            onEmptySearchActionClicked = viewModel::onBotCreationClicked,
            spaceBotListener = object : ExploreTabAdapter.ChatItemsListener {
                override fun onDeleteClick(item: BotItem) {
                    // Unlike the main list, deletion here also removes the row locally right away,
                    // without waiting for the next state emission.
                    viewModel.onItemDeleteClicked(item)

                    // indexOf uses equality on the adapter's current items. When the item is not
                    // found, the -1 result skips the removal, so no out-of-range position is
                    // passed to the adapter. The list shrinks before notifyItemRemoved, so the
                    // adapter's count already matches when RecyclerView animates the removal.
                    val position = experienceAdapter?.items?.indexOf(item) ?: -1

                    if (position != -1) {
                        experienceAdapter?.items = experienceAdapter?.items?.toMutableList()?.apply { removeAt(position) }
                        experienceAdapter?.notifyItemRemoved(position)
                    }
                }

                override fun onEditClick(item: BotItem) {
                    viewModel.onItemEditClicked(item)
                }

                override fun openChat(item: BotItem) {
                    viewModel.onBotActionClicked(item)
                }

            }
        )

        binding.searchItemsListRecyclerView.adapter = experienceAdapter

        val layoutManagerEx = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.searchItemsListRecyclerView.layoutManager = layoutManagerEx

        // Same pagination pattern as the main list, but it asks the view model for more search
        // items.
        val experienceListFlow = MutableSharedFlow<Unit>().apply {
            debounce(300L)
                .onEach { viewModel.loadMoreSearchItems() }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.searchItemsListRecyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManagerEx) {
            override fun loadMoreItems() {
                viewLifecycleOwner.lifecycleScope.launch {
                    experienceListFlow.emit(Unit)
                }
            }

            override fun isLastPage() = false

            override fun isLoading() = false
        })
    }

    private fun observeViewModel() {
        viewModel.stateFlow.onEach { viewState ->
            val baseExploreViewState = viewState
            // childData is cast to a nullable ExploreViewState. A null value leaves energyAmount
            // null and hides the counter, while a value of another type would throw here.
            val exploreViewState = baseExploreViewState.childData as ExploreViewState?

            binding.energyAmountTextView.isVisible = exploreViewState?.energyAmount != null
            // When energyAmount is null the text becomes "null", but the line above has already
            // hidden the view.
            binding.energyAmountTextView.text = exploreViewState?.energyAmount.toString()

            // Both adapters are updated from every state emission. After onDestroyView the
            // adapters are null, so these calls do nothing.
            botsAdapter?.updateItems(baseExploreViewState.items)
            experienceAdapter?.updateItems(baseExploreViewState.searchItems)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.eventFlow.onEach { event ->
            when (event) {
                // Back needs no action on this screen and is ignored.
                ExploreSingleEvent.Back -> Unit
                // Each navigation event pushes a screen onto router.modo. Experience details open
                // instead as a bottom sheet in childFragmentManager.
                ExploreSingleEvent.ShowBotCreation -> openBotCreation()
                is ExploreSingleEvent.ShowSubscription -> showSubscription(event)
                is ExploreSingleEvent.ShowChat -> openChat(event)
                is ExploreSingleEvent.ShowEditBot -> openEditBot(event)
                is ExploreSingleEvent.ShowBotCategory -> openBotCategory(event.item)
                ExploreSingleEvent.ShowBotCategoriesList -> openBotCategoriesList()
                is ExploreSingleEvent.ShowExperience -> showExperienceDetails(event.item)
                ExploreSingleEvent.ShowExperienceList -> openExperienceList()
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // Errors are collected in the view lifecycle scope and shown through showError.
        viewModel.errorFlow.onEach {
            showError(it)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    // The menu provider is bound to viewLifecycleOwner at RESUMED, so the preferences item is
    // present only while the view is resumed and is removed along with the view. Only
    // menu_preference is handled; other items return false.
    private fun Fragment.setMenu() {
        binding.toolbar.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_chats, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem) =
                when (menuItem.itemId) {
                    R.id.menu_preference -> {
                        router.modo.forward(Screens.Preferences())
                        true
                    }

                    else -> false
                }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun openBotCategoriesList() {
        router.modo.forward(Screens.BotCategoriesList())
    }

    // categoryUrl is null when the category has no pictures or no picture.
    private fun openBotCategory(item: BotCategory) {
        router.modo.forward(
            Screens.BotCategory(
                categoryId = item.id,
                categoryName = item.name,
                categoryUrl = item.pictures?.picture?.url
            )
        )
    }

    private fun openBotCreation() {
        router.modo.forward(Screens.BotCreation())
    }

    private fun openChat(showChatEvent: ExploreSingleEvent.ShowChat) {
        router.modo.forward(Screens.Chat(showChatEvent.bot))
    }

    private fun openEditBot(showEditBotEvent: ExploreSingleEvent.ShowEditBot) {
        router.modo.forward(Screens.EditBot(showEditBotEvent.botId))
    }

    private fun showExperienceDetails(experience: Experience) {
        ExperienceDetailsBottomSheet.newInstance(experience).showIn(childFragmentManager)
    }

    private fun openExperienceList() {
        router.modo.forward(Screens.ExperienceList())
    }

    // The ENERGY placement opens the energy dialog, which reports back through onPurchaseResult.
    // Every other placement opens the main subscription dialog. An IllegalStateException while
    // showing is logged, not rethrown.
    private fun showSubscription(showSubscriptionEvent: ExploreSingleEvent.ShowSubscription) {
        try {
            if (showSubscriptionEvent.placement == PaywallPlaces.ENERGY) {
                EnergyDialogFragment.newInstance(showSubscriptionEvent.placement)
                    .showDialog(childFragmentManager)
            } else {
                MainSubscriptionDialogFragment.newInstance(showSubscriptionEvent.placement)
                    .showDialog(childFragmentManager)
            }
        } catch (e: IllegalStateException) {
            AppLogger.logMessage("Error showing dialog: $e")
        }
    }

    override fun onPurchaseResult(purchaseInfo: PurchaseInfo?) {
        // Only an Energy result shows a dialog, which reports the purchased amount with an OK
        // button. Subscription, Lifetime, Unknown and null results do nothing. A null result
        // passes the outer check and reaches the null branch.
        if (purchaseInfo != PurchaseInfo.Unknown && purchaseInfo != PurchaseInfo.Lifetime) {
            when (purchaseInfo) {
                is PurchaseInfo.Energy -> {
                    try {
                        GatherEnergyDialog.newInstance(
                            purchaseInfo.amount,
                            requireContext().getString(android.R.string.ok)
                        ).showIn(childFragmentManager)
                    } catch (e: IllegalStateException) {
                        AppLogger.logMessage("Error showing dialog: $e")
                    }
                }

                is PurchaseInfo.Subscription,
                PurchaseInfo.Lifetime,
                PurchaseInfo.Unknown,
                null -> Unit
            }
        }
    }

    // Clearing the adapters after super releases the fragment's hold on list items and callbacks
    // for the destroyed view. The next onViewCreated builds them again.
    override fun onDestroyView() {
        super.onDestroyView()

        botsAdapter = null
        experienceAdapter = null
    }

    // initView builds the adapters before observeViewModel starts collecting, so the first state
    // has adapters to fill. initViewModel runs last, after every collector has been launched.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMenu()
        initView(binding)
        observeViewModel()
        viewModel.initViewModel()
    }

    companion object {

        /**
         * Takes no arguments, so the fragment carries no state through its arguments bundle.
         */
        fun newInstance(): ExploreFragment {
            return ExploreFragment()
        }
    }
}
