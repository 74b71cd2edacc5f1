/*
 * Shows a two-column grid of experiences and sends all user input to ExperienceListViewModel,
 * which answers through three flows. stateFlow replaces the adapter's items, eventFlow drives
 * navigation (going back, opening the paywall or opening an experience's details sheet) and
 * errorFlow goes to reportError. Every collector runs in the view lifecycle scope, so collection
 * stops when the view is destroyed. onViewCreated builds the views first, then starts collecting,
 * then calls initViewModel.
 */
package ai.gardetor.app.ui.explore.experiencelist

import ai.gardetor.app.R
import ai.gardetor.app.databinding.FragmentBotCategoriesListBinding
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.ui.SameSpaceItemDecoration
import ai.gardetor.app.ui.experiencedetails.ExperienceDetailsBottomSheet
import ai.gardetor.app.ui.explore.adapter.ExploreTabAdapter
import ai.gardetor.app.ui.explore.experiencelist.model.ExperienceListViewSingleEvent
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.dpToPx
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.modo.back
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ExperienceListFragment : Hilt_ExperienceListFragment() {

    companion object {
        fun newInstance() = ExperienceListFragment()
    }

    private var _binding: FragmentBotCategoriesListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentBotCategoriesListBinding get() = _binding!!

    private val viewModel: ExperienceListViewModel by viewModels()

    /**
     * Kept so the state collector can push items into it; cleared together with the binding.
     */
    private var adapter: ExploreTabAdapter? = null

    /**
     * Enabled from creation and registered against viewLifecycleOwner in initView. System back and
     * the toolbar back icon therefore both go through viewModel.onBack and end in the same Back
     * event.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBotCategoriesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the view references are dropped here.
        _binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before observeViewModel so that the first state finds an adapter to
        // fill. initViewModel runs last so that the collectors are already active.
        initView(binding)
        observeViewModel()
        viewModel.initViewModel()
    }

    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        // updateLayoutParams casts the root's layout params, so this requires
        // FrameLayout.LayoutParams and throws ClassCastException otherwise.
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            setMargins(left, top, right, bottom)
        }
    }

    private fun initView(binding: FragmentBotCategoriesListBinding) {
        with(binding) {
            // The title is set in code here rather than taken from the layout.
            titleTextView.setText(R.string.bot_space_tab_experiences_title)

            backImageView.setOnClickListener {
                viewModel.onBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // Clicks only forward the experience to the view model; the fragment acts only on the
        // event that comes back.
        val adapter = ExploreTabAdapter(
            onExperienceClick = viewModel::showExperience,
        ).also { this.adapter = it }
        binding.chatItemsListRecyclerView.adapter = adapter

        // Two columns, scrolling vertically, not reversed.
        val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        binding.chatItemsListRecyclerView.layoutManager = layoutManager
        // Gaps of 10dp horizontally and 14dp vertically, converted to pixels for the current
        // screen density.
        binding.chatItemsListRecyclerView.addItemDecoration(
            SameSpaceItemDecoration(
                horizontalSpace = 10.dpToPx(),
                verticalSpace = 14.dpToPx(),
            )
        )
    }

    private fun observeViewModel() {
        // Each state replaces the whole list, and notifyDataSetChanged redraws every cell.
        viewModel.stateFlow
            .onEach { state ->
                adapter?.items = state.items
                adapter?.notifyDataSetChanged()
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.eventFlow
            .onEach { singleEvent ->
                when (singleEvent) {
                    ExperienceListViewSingleEvent.Back -> {
                        // Pops the current screen through the main activity's modo navigator.
                        getMainActivity().modo.back()
                    }
                    ExperienceListViewSingleEvent.ShowSubscription -> {
                        showSubscriptionDialog()
                    }
                    is ExperienceListViewSingleEvent.ShowExperience -> {
                        showExperienceDetails(singleEvent.item)
                    }
                }
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow
            .onEach { error -> reportError(error) }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showExperienceDetails(item: Experience) {
        // Shown in childFragmentManager, so the sheet belongs to this fragment.
        ExperienceDetailsBottomSheet
            .newInstance(item)
            .showIn(childFragmentManager)
    }

    private fun showSubscriptionDialog() {
        // Opens the paywall with the GENERAL place.
        MainSubscriptionDialogFragment
            .newInstance(PaywallPlaces.GENERAL)
            .showDialog(childFragmentManager)
    }
}
