/*
 * Lets the user pick a bot voice from a feminine and a masculine list shown as two pages, play a
 * preview, and send the chosen name back as a fragment result. Clicks, swipes and back presses go
 * only to the view model. Its state flow drives the save button and the row highlights, and its
 * event flow drives going back, playing a preview and returning the voice. onViewCreated builds
 * the views before it starts collecting, then seeds the view model from the argument. The adapters
 * and the sound pool live as long as the view and are cleared in onDestroyView.
 */
package ai.gardetor.app.botcreation.ui.edit.voice

import ai.gardetor.app.R
import ai.gardetor.app.base.fragment.BaseViewBindingFragment
import ai.gardetor.app.botcreation.domain.model.FeminineVoices
import ai.gardetor.app.botcreation.domain.model.MasculineVoices
import ai.gardetor.app.botcreation.ui.edit.voice.model.EditVoiceSingleEvent
import ai.gardetor.app.botcreation.ui.edit.voice.model.EditVoiceViewState
import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import ai.gardetor.app.botcreation.ui.voice.BotVoicesAdapter
import ai.gardetor.app.botcreation.ui.voice.VoicePagerAdapter
import ai.gardetor.app.botcreation.ui.voice.VoiceSoundPool
import ai.gardetor.app.databinding.FragmentEditVoiceBinding
import ai.gardetor.app.utils.router
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError
import com.github.terrakok.modo.back
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.flow.onEach

class EditVoiceFragment :
    BaseViewBindingFragment<FragmentEditVoiceBinding>(FragmentEditVoiceBinding::inflate) {

    private var feminineAdapter: BotVoicesAdapter? = null
    private var masculineAdapter: BotVoicesAdapter? = null
    private var scene: Scene? = null
    private val viewModel by viewModels<EditVoiceViewModel>()
    private var soundPool: VoiceSoundPool? = null
    /**
     * Group the pager and checker currently show, so applySelectedVoice moves them only when the
     * state's group differs. It starts as Feminine, which is also the page that initVoicePages
     * opens first.
     */
    private var selectedGroup: BotVoicesGroup = BotVoicesGroup.Feminine

    /**
     * Created enabled, so a system back press always goes to the view model, just like the toolbar
     * back button, and leaving happens only through an event.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClicked()
        }
    }

    private fun observeViewState() {
        viewModel.stateFlow
            .onEach { viewState ->
                when (viewState) {
                    is EditVoiceViewState -> {
                        updateSubmitButton(viewState.buttonEnable)
                        // Every emitted state reapplies the selection highlight, so the lists
                        // follow the view model rather than their own taps.
                        applySelectedVoice(viewState.botVoicesGroup, viewState.selectedVoice)
                    }
                }
            }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.eventFlow
            .onEach { viewEvent ->
                when (viewEvent) {
                    // Back only navigates and sets no result, so the caller receives nothing.
                    EditVoiceSingleEvent.Back -> navigateBack()
                    is EditVoiceSingleEvent.PlayVoice -> onPlayVoice(viewEvent)
                    is EditVoiceSingleEvent.ReturnVoice -> onReturnVoice(viewEvent)
                }
            }
            .safeLaunchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow.onEach { error ->
            showError(error)
        }.safeLaunchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        // The sound pool is created per view and loaded before any PlayVoice event can arrive;
        // onDestroyView releases it.
        soundPool = VoiceSoundPool().also { pool ->
            pool.loadSounds(requireContext())
        }
        binding.back.setOnClickListener(::onBackClick)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // destroyed view never receives back presses.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
        binding.btnSave.setOnClickListener(::onSubmitClick)
        initVoicePages()
    }

    private fun updateSubmitButton(isActive: Boolean) {
        binding.btnSave.isClickable = isActive
        // Clicks are blocked through isClickable and the dimmed look comes from alpha 0.4;
        // isEnabled is left unchanged.
        binding.btnSave.alpha = if (isActive) 1f else 0.4f
    }

    /**
     * Page 0 is feminine and page 1 is masculine, the same mapping that onPageSelected uses. The
     * delayed transition starts before the gravity changes so that the checker slides between
     * START and END. The params are assigned back so the view picks up the new gravity. If the
     * params are not FrameLayout.LayoutParams, only the page changes.
     */
    fun updateGroupPage(selectedGroup: BotVoicesGroup) {
        when (selectedGroup) {
            BotVoicesGroup.Feminine -> {
                binding.voicesViewPager.setCurrentItem(0, true)
                TransitionManager.beginDelayedTransition(binding.checkerFrameLayout)
                (binding.selectedCheckerView.layoutParams as? FrameLayout.LayoutParams)?.run {
                    gravity = Gravity.START
                    binding.selectedCheckerView.layoutParams = this
                }
            }

            BotVoicesGroup.Masculine -> {
                binding.voicesViewPager.setCurrentItem(1, true)
                TransitionManager.beginDelayedTransition(binding.checkerFrameLayout)
                (binding.selectedCheckerView.layoutParams as? FrameLayout.LayoutParams)?.run {
                    gravity = Gravity.END
                    binding.selectedCheckerView.layoutParams = this
                }
            }
        }
    }

    private fun initVoicePages() {
        // Each adapter reports the tapped voice and its index in its own string array, tagged with
        // that list's group.
        feminineAdapter = BotVoicesAdapter(
            resources.getStringArray(R.array.bot_voices_feminine),
        ) { voice, pos ->
            viewModel.onVoiceSelected(voice, BotVoicesGroup.Feminine, pos)
        }
        masculineAdapter = BotVoicesAdapter(
            resources.getStringArray(R.array.bot_voices_masculine),
        ) { voice, pos ->
            viewModel.onVoiceSelected(voice, BotVoicesGroup.Masculine, pos)
        }

        binding.run {
            feminineBotVoicesRecyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            feminineBotVoicesRecyclerView.adapter = feminineAdapter
            masculineBotVoicesRecyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            masculineBotVoicesRecyclerView.adapter = masculineAdapter
            feminineTextView.setOnClickListener(::onFeminineClick)
            masculineTextView.setOnClickListener(::onMasculineClick)

            voicesViewPager.adapter = VoicePagerAdapter()
            voicesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // empty
                }

                // Swipes are fed back to the view model, so the group in the state follows the
                // page the user lands on.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> viewModel.onFeminineVoiceSelected()
                        1 -> viewModel.onMasculineVoiceSelected()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // empty
                }
            })

            scene = Scene(checkerFrameLayout, selectedCheckerView)
            // On the first view this shows the feminine page; on a recreated view it shows the
            // last group that applySelectedVoice recorded.
            updateGroupPage(selectedGroup)
        }
    }

    private fun onBackClick(v: View) = viewModel.onBackClicked()

    private fun onSubmitClick(v: View) = viewModel.returnSelectedVoice()

    private fun onPlayVoice(viewEvent: EditVoiceSingleEvent.PlayVoice) {
        // The row is marked as playing only in the adapter of the voice's group, then the sound is
        // looked up by the lowercased voice name.
        when (viewEvent.voice.botVoicesGroup) {
            BotVoicesGroup.Feminine -> feminineAdapter?.setPlayingPosition(viewEvent.voice.position)
            BotVoicesGroup.Masculine -> masculineAdapter?.setPlayingPosition(viewEvent.voice.position)
        }
        soundPool?.playSound(viewEvent.voice.characterVoice.lowercase())
    }

    private fun onReturnVoice(viewEvent: EditVoiceSingleEvent.ReturnVoice) {
        // The result is set before navigating back, so a listener registered under
        // RESULT_VOICE_KEY receives voiceName.
        setFragmentResult(
            RESULT_VOICE_KEY,
            bundleOf(RESULT_VOICE_NAME_ARG to viewEvent.voiceName)
        )
        navigateBack()
    }

    private fun navigateBack() {
        router.modo.back()
    }

    private fun onFeminineClick(v: View) = viewModel.onFeminineVoiceSelected()

    private fun onMasculineClick(v: View) = viewModel.onMasculineVoiceSelected()

    private fun applySelectedVoice(selectedGroup: BotVoicesGroup, voiceSelected: SelectedVoice?) {
        // A null voice leaves both lists as they were. Otherwise -1 clears the other list, so at
        // most one row is highlighted across both. For example, Masculine at position 2 gives
        // feminine -1 and masculine 2.
        when (voiceSelected?.botVoicesGroup) {
            BotVoicesGroup.Feminine -> {
                feminineAdapter?.setSelectedPosition(voiceSelected.position)
                masculineAdapter?.setSelectedPosition(-1)
            }

            BotVoicesGroup.Masculine -> {
                feminineAdapter?.setSelectedPosition(-1)
                masculineAdapter?.setSelectedPosition(voiceSelected.position)
            }

            else -> Unit
        }
        // The qualifier tells the field apart from the parameter of the same name.
        if (this@EditVoiceFragment.selectedGroup != selectedGroup) {
            updateGroupPage(selectedGroup)
            this@EditVoiceFragment.selectedGroup = selectedGroup
        }
    }

    override fun onDestroyView() {
        // The adapters and scene are dropped and the pool is released before super, so none of
        // them outlives the view.
        feminineAdapter = null
        masculineAdapter = null
        scene = null
        soundPool?.release()
        super.onDestroyView()
    }

    override fun applyWindowInsets(top: Int, bottom: Int, start: Int, end: Int) {
        // The root must sit in a FrameLayout; otherwise this cast throws. The insets become
        // margins on the root.
        binding.root.layoutParams = (binding.root.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(start, top, end, bottom)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views and adapters must exist before collecting starts, because applySelectedVoice
        // ignores null adapters and would drop the first state.
        setupViews()
        observeViewState()

        // With a missing or null argument, initViewModel is never called. Group membership is a
        // case-sensitive check against the string arrays.
        arguments?.getString(SELECTED_VOICE_KEY)?.let { selectedVoice ->
            val feminineEntries = resources.getStringArray(R.array.bot_voices_feminine)
            val masculineEntries = resources.getStringArray(R.array.bot_voices_masculine)
            val isFeminine = selectedVoice in feminineEntries
            val voiceModel = when {
                isFeminine -> {
                    SelectedVoice(
                        FeminineVoices.values().indexOfFirst {
                            it.name.lowercase() == selectedVoice.lowercase()
                        },
                        BotVoicesGroup.Feminine,
                        selectedVoice
                    )
                }

                selectedVoice in masculineEntries -> {
                    SelectedVoice(
                        MasculineVoices.values().indexOfFirst {
                            it.name.lowercase() == selectedVoice.lowercase()
                        },
                        BotVoicesGroup.Masculine,
                        selectedVoice
                    )
                }

                else -> null
            }
            // A name found in neither array passes null here.
            viewModel.initViewModel(voiceModel)
        }
    }

    companion object {
        private const val SELECTED_VOICE_KEY = "selectedVoiceKey"
        private const val RESULT_VOICE_KEY = "resultVoiceKey"
        private const val RESULT_VOICE_NAME_ARG = "resultVoiceNameArg"

        /**
         * A null name is stored as null, so getString returns null and the view model is not
         * seeded.
         */
        fun newInstance(selectedVoiceName: String?) = EditVoiceFragment().apply {
            arguments = bundleOf(SELECTED_VOICE_KEY to selectedVoiceName)
        }
    }
}
