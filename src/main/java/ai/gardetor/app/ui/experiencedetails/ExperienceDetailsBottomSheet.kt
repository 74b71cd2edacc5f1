/*
 * Shows an experience in a full-height bottom sheet with an image pager, a title and a
 * description, and lets the user start it. The experience arrives in the arguments as an
 * ExperienceBundle and is passed to the view model in onViewCreated, after the observers are
 * attached. State updates redraw the views, single events open either a confirmation dialog or the
 * chat screen, and errors are shown as they arrive. The confirmation dialog answers through a
 * child fragment result under REQUEST_KEY_START, which goes back to the view model.
 */
package ai.gardetor.app.ui.experiencedetails

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.ui.dialog.StartExperienceDialog
import ai.gardetor.app.databinding.BottomSheetFragmentExperienceDetailsBinding
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.ui.LinearSpaceItemDecoration
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.experiencedetails.adapter.ImageAdapter
import ai.gardetor.app.ui.experiencedetails.adapter.ImageItem
import ai.gardetor.app.utils.dpToPx
import ai.gardetor.app.utils.navigator
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper

import com.github.terrakok.modo.forward
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ExperienceDetailsBottomSheet : Hilt_ExperienceDetailsBottomSheet() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the non-null assertion.
     */
    private var _binding: BottomSheetFragmentExperienceDetailsBinding? = null

    private val binding get() = _binding!!

    private val viewModel by viewModels<ExperienceDetailsViewModel>()

    /**
     * Created in setupViews and cleared in onDestroyView; showExperience uses a safe call, so
     * image updates are skipped while it is null.
     */
    private var imageAdapter: ImageAdapter? = null

    private fun setupViews(binding: BottomSheetFragmentExperienceDetailsBinding) {
        binding.startButton.setOnClickListener {
            viewModel.onStartButtonClicked()
        }
        binding.imagesRecyclerView.apply {
            // The new adapter is both kept in imageAdapter and set as the RecyclerView's adapter,
            // so both refer to one instance.
            imageAdapter = ImageAdapter().apply {
                adapter = this
            }
            // Snaps scrolling to one image at a time, so the horizontal list behaves like a pager.
            PagerSnapHelper().attachToRecyclerView(binding.imagesRecyclerView)
            // Gap between images is 20 dp, converted to pixels for the current screen density.
            addItemDecoration(LinearSpaceItemDecoration(space = 20.dpToPx()))
        }
    }

    private fun showExperience(
        binding: BottomSheetFragmentExperienceDetailsBinding,
        state: ExperienceDetailsViewState
    ) {
        // A null experience leaves the views as they were.
        state.experience?.let { experience ->
            imageAdapter?.setItems(buildList {
                experience.mainImageUrl?.let { add(ImageItem(image = it, blur = false)) }
                experience.blurImageUrl?.let {
                    add(
                        ImageItem(
                            image = it,
                            blur = true,
                            imageNumber = experience.imagesNumber
                        )
                    )
                }
            })
            binding.titleTextView.text = getString(
                R.string.experiences_details_title,
                experience.title,
                experience.botName
            )
            binding.descriptionTextView.text = experience.description
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Sheet styling waits until the dialog is shown, because the design_bottom_sheet view
            // is looked up only at that point.
            setOnShowListener { di ->
                di.also(::setupBottomSheet)
            }
        }
    }

    /**
     * Pushes the chat screen for this bot and experience, then closes the sheet so it does not
     * stay above the chat.
     */
    private fun openChat(event: ExperienceDetailsSingleEvent.ShowChat) {
        Screens.Chat(
            botId = event.botId,
            experienceId = event.experienceId
        ).also(navigator.modo::forward)
        dismiss()
    }

    private fun openStartDialog(showStartDialog: ExperienceDetailsSingleEvent.ShowStartDialog) {
        // Shown on childFragmentManager so its result reaches the listener registered on that same
        // manager in onCreate.
        StartExperienceDialog.newInstance(
            experience = showStartDialog.experience,
            requestCode = REQUEST_KEY_START
        ).showDialog(childFragmentManager)
    }

    /**
     * If the dialog has no design_bottom_sheet view, no styling is applied.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog)
            .findViewById<View>(
                ai.gardetor.app.R.id.design_bottom_sheet
            )?.let { bottomSheet ->
                // Stretch the sheet to the full screen height
                bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                bottomSheet.setBackgroundResource(R.drawable.bg_bottom_sheet_dialog)

                val value = TypedValue()
                // The true flag resolves theme references, so value.data holds the final colour
                // that is used as the background tint.
                requireActivity().theme.resolveAttribute(R.attr.colorPrimaryContainer, value, true)
                bottomSheet.backgroundTintList = ColorStateList.valueOf(value.data)

                val behavior = BottomSheetBehavior.from(bottomSheet)
                // With skipCollapsed, dragging down hides the sheet instead of stopping at the
                // peek height, and it opens fully expanded.
                behavior.skipCollapsed = true
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as lifecycle owner, so it outlives view
        // recreation; the result bundle is ignored.
        childFragmentManager.setFragmentResultListener(
            REQUEST_KEY_START, this, { _, _ -> viewModel.onDialogStartClicked() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFragmentExperienceDetailsBinding
            .inflate(inflater, container, false)
            .also {
                // Lets the window resize for the soft keyboard; nothing changes if the dialog is
                // still null here.
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        imageAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(binding)
        observeViewModel()
        // Missing arguments make requireNotNull throw, so the sheet must be created through
        // newInstance.
        requireArguments().getParcelable<ExperienceBundle>(ARGS_EXPERIENCE)
            .let { requireNotNull(it) }
            .also {
                viewModel.initViewModel(it.toExperience())
            }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Collectors run in the view lifecycle scope and stop with the view, before the
            // binding is cleared.
            viewLifecycleOwner.lifecycleScope.run {
                stateFlow.onEach { state -> showExperience(binding, state) }.safeLaunchIn(this)
                eventFlow.onEach { event ->
                    when (event) {
                        is ExperienceDetailsSingleEvent.ShowStartDialog -> openStartDialog(event)
                        is ExperienceDetailsSingleEvent.ShowChat -> openChat(event)
                    }
                }.safeLaunchIn(this)
                errorFlow.onEach { showError(it) }.safeLaunchIn(this)
            }
        }
    }

    fun showIn(fragmentManager: FragmentManager) {
        // Uses a fixed tag, so the sheet can be found again through the fragment manager.
        show(fragmentManager, FRAGMENT_TAG)
    }

    companion object {
        private const val REQUEST_KEY_START = "ExperienceDetailsBottomSheet.REQUEST_KEY_START"

        private const val ARGS_EXPERIENCE = "ExperienceDetailsBottomSheet.ARGS_EXPERIENCE"

        private const val FRAGMENT_TAG = "ExperienceDetailsBottomSheet"

        /**
         * Stores the experience as a parcelable ExperienceBundle, which onViewCreated reads back
         * and converts with toExperience.
         */
        fun newInstance(experience: Experience) = ExperienceDetailsBottomSheet().apply {
            arguments = bundleOf(
                ARGS_EXPERIENCE to experience.toExperienceBundle()
            )
        }
    }
}
