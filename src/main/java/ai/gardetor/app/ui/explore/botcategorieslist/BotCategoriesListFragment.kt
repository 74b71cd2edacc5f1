/*
 * Shows a vertical list of bot categories and sends every user action to a view model. Once the
 * view exists, the views are set up and three view-model flows are collected in the view lifecycle
 * scope. State replaces the adapter's items, single events trigger back navigation, the
 * subscription dialog or a category screen, and errors are reported. The toolbar back icon and the
 * system back button both call the same view-model method. The binding and adapter are released
 * when the view is destroyed.
 */
package ai.gardetor.app.ui.explore.botcategorieslist

import ai.gardetor.app.databinding.FragmentBotCategoriesListBinding
import ai.gardetor.app.domain.models.category.BotCategory
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.adapter.ExploreTabAdapter
import ai.gardetor.app.ui.explore.botcategorieslist.model.BotCategoriesListViewSingleEvent
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.getMainActivity
import ai.gardetor.app.utils.reportError
import ai.gardetor.app.utils.safeLaunchIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.terrakok.modo.back
import com.github.terrakok.modo.forward
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class BotCategoriesListFragment : Hilt_BotCategoriesListFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentBotCategoriesListBinding? = null
    private val binding: FragmentBotCategoriesListBinding
        get() = _binding!!

    /**
     * Cleared in onDestroyView, so the state collector uses safe calls and ignores emissions while
     * no adapter is attached.
     */
    private var adapter: ListDelegationAdapter<List<ChatsListItem>>? = null

    private val viewModel: BotCategoriesListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBotCategoriesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the adapter exists before the state collector receives items, and
        // the view model is started only after all collectors are attached.
        initView(binding)
        observeViewModel()
        viewModel.initViewModel()
    }

    /**
     * The root's layout params are cast to FrameLayout.LayoutParams, so this holds only while the
     * parent is a FrameLayout.
     */
    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            setMargins(left, top, right, bottom)
        }
    }

    private fun initView(binding: FragmentBotCategoriesListBinding) {
        binding.backImageView.setOnClickListener {
            viewModel.onBackClicked()
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view; it is created
        // enabled and intercepts every back press while registered.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        adapter = ExploreTabAdapter(
            onSubscribeClicked = viewModel::onSubscriptionClicked,
            onBotCategoryClicked = viewModel::onBotCategoryClicked
        )

        binding.chatItemsListRecyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.chatItemsListRecyclerView.layoutManager = layoutManager
    }

    private fun observeViewModel() {
        viewModel.stateFlow
            .onEach { viewState ->
                adapter?.items = viewState.items
                // Each state swaps the whole list and redraws all rows, with no diffing of old
                // against new items.
                adapter?.notifyDataSetChanged()
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.eventFlow
            .onEach { event ->
                when(event) {
                    // Pops the current screen from the main activity's Modo navigation stack.
                    BotCategoriesListViewSingleEvent.Back -> getMainActivity()
                        .modo.back()

                    BotCategoriesListViewSingleEvent.ShowSubscription -> {
                        showSubscriptionDialog()
                    }

                    is BotCategoriesListViewSingleEvent.ShowBotCategory -> {
                        navigateToBotCategory(event.item)
                    }
                }
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow
            .onEach {
                reportError(error = it)
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateToBotCategory(item: BotCategory) {
        // The picture URL is null when either pictures or picture is missing.
        getMainActivity()
            .modo.forward(Screens.BotCategory(
                categoryId = item.id,
                categoryName = item.name,
                categoryUrl = item.pictures?.picture?.url
            ))
    }

    /**
     * Created with the fragment, so the same instance is registered again each time a new view is
     * created.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClicked()
        }
    }

    private fun showSubscriptionDialog() {
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // the activity.
        MainSubscriptionDialogFragment.newInstance(PaywallPlaces.GENERAL)
            .showDialog(childFragmentManager)
    }

    companion object {
        fun newInstance() = BotCategoriesListFragment()
    }
}
