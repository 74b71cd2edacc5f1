/*
 * Lets the user pick one bot emotion and returns the pick to the caller as a fragment result.
 * newInstance puts the preselected emotion in the arguments, onCreate seeds the view model from
 * them, and the view forwards back presses, save clicks and emotion picks to the view model. The
 * view model's state drives the save button and the selected item. Its one-off events navigate
 * back, after posting the result for EmotionEdited, and its error flow shows errors.
 */
package ai.gardetor.app.botcreation.ui.edit.emotion

import ai.gardetor.app.base.fragment.BaseViewBindingFragment
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.BotEmotion.Companion.fromEmotion
import ai.gardetor.app.botcreation.ui.edit.emotion.model.EditEmotionSingleEvent
import ai.gardetor.app.botcreation.ui.edit.emotion.model.EditEmotionViewState
import ai.gardetor.app.databinding.FragmentEditEmotionBinding
import ai.gardetor.app.utils.findRouter
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.terrakok.modo.back
import kotlinx.coroutines.flow.onEach

class EditEmotionFragment : BaseViewBindingFragment<FragmentEditEmotionBinding>(
    FragmentEditEmotionBinding::inflate
) {

    private val viewModel: EditEmotionViewModel by viewModels()

    /**
     * All three collectors run in the view lifecycle scope, so they are launched again for each
     * new view that onViewCreated sets up.
     */
    private fun observeViewState() {
        viewModel.stateFlow.onEach { viewState: EditEmotionViewState ->
            setConfirmButtonActive(viewState.buttonEnabled)

            binding.emotionSelectionLayout.setSelectedItem(
                viewState.emotion
            )
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        // EmotionEdited posts the emotion's name under RESULT_ARG_EMOTION_NAME before navigating
        // back, so the caller's listener receives it. Back navigates without posting any result.
        viewModel.eventFlow.onEach { event: EditEmotionSingleEvent ->
            when (event) {
                EditEmotionSingleEvent.Back -> findRouter().modo.back()
                is EditEmotionSingleEvent.EmotionEdited -> setFragmentResult(
                    RESULT_KEY,
                    bundleOf(RESULT_ARG_EMOTION_NAME to event.emotion.name)
                ).also { findRouter().modo.back() }
            }
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow.onEach { error: Throwable ->
            showError(error)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        binding.back.setOnClickListener { viewModel.navigateBack() }
        // The toolbar back button and system back both go through navigateBack, so leaving the
        // screen always passes through the view model's event flow.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        binding.btnSave.setOnClickListener { viewModel.confirmEmotion() }
        initEmotionView()
    }

    private fun setConfirmButtonActive(active: Boolean) {
        // A disabled button stays visible but stops taking clicks and is dimmed to 40% opacity.
        binding.btnSave.isClickable = active
        binding.btnSave.alpha = if (active) 1.0F else 0.4F
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.navigateBack()
        }
    }

    fun initEmotionView() {
        binding.emotionSelectionLayout.setOnEmotionChangeListener { emotion ->
            viewModel.onEmotionSelected(emotion)
        }
    }

    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        // System insets become padding on the root, keeping content clear of the system bars.
        binding.root.setPadding(left, top, right, bottom)
    }

    /**
     * The view model is seeded from the arguments once, when the fragment is first created, so the
     * first emitted state already reflects the preselected emotion and later picks are kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The stored string is converted by fromEmotion, and a missing argument gives null,
            // meaning no preselection.
            viewModel.initViewModel(
                arguments?.getString(KEY_SELECTED_EMOTION)?.let { it.fromEmotion() }
            )
        }
    }

    /**
     * Listeners are wired before the state is observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewState()
    }

    companion object {
        /**
         * Argument key for the initially selected emotion, read back in onCreate.
         */
        private const val KEY_SELECTED_EMOTION = "selectedVoiceKey"
        /**
         * The caller registers for RESULT_KEY and reads the emotion name from the bundle under
         * RESULT_ARG_EMOTION_NAME.
         */
        const val RESULT_KEY = "resultEmotionKey"
        const val RESULT_ARG_EMOTION_NAME = "resultEmotionNameArg"

        /**
         * A null emotion stores a null string, which onCreate reads back as no preselection.
         */
        fun newInstance(emotion: BotEmotion?) = EditEmotionFragment()
            .apply {
                // Stores the emotion's emotion string, which fromEmotion turns back into a
                // BotEmotion in onCreate.
                arguments = bundleOf(KEY_SELECTED_EMOTION to emotion?.emotion)
            }
    }
}
