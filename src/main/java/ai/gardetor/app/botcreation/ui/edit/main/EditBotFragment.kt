/*
 * Shows the bot-editing form: it draws the view model's state into the views, sends every user
 * edit and every result from the avatar, voice and emotion screens back to the view model, and
 * navigates when one-shot events arrive. onCreate registers the result listeners. onViewCreated
 * attaches the view listeners and then collects the state, event and error flows on the view
 * lifecycle. The fields name, nameError, facts and avatarState remember the last values drawn, so
 * a repeated emission does not reset the text or reload the avatar. onResume plays the avatar
 * video in a loop and hides the still preview once the first video frame renders; onPause shows
 * the preview again.
 */
package ai.gardetor.app.botcreation.ui.edit.main

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.BotEmotion.Companion.fromEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.ui.edit.main.model.EditBotSingleEvent
import ai.gardetor.app.botcreation.ui.edit.main.model.EditBotViewState
import ai.gardetor.app.botcreation.ui.facts.BulletListTextWatcher
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.botcreation.ui.model.getEmotionIconRes
import ai.gardetor.app.botcreation.ui.model.getEmotionLabelRes
import ai.gardetor.app.databinding.FragmentEditBotBinding
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.BlurTransformation
import ai.gardetor.app.utils.hideKeyboard
import ai.gardetor.app.utils.navigationOf
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.showError

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import coil.imageLoader
import coil.load
import coil.request.CachePolicy

import com.github.terrakok.modo.back
import com.github.terrakok.modo.forward

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditBotFragment : Hilt_EditBotFragment<FragmentEditBotBinding>(FragmentEditBotBinding::inflate) {

    /**
     * Last bot name written into the EditText. It is compared by reference, so setText runs only
     * when the state carries a different String instance. It is cleared in onDestroyView so a new
     * view gets filled.
     */
    private var name: String? = null
    /**
     * Null before the first render, so the first state always applies a text color, because null
     * differs from both true and false.
     */
    private var nameError: Boolean? = null
    private var facts: String? = null
    /**
     * Last avatar state drawn. setAvatar compares against it by identity and does nothing for the
     * same object.
     */
    private var avatarState: AvatarState? = null

    val viewModelLazy: EditBotViewModel by viewModels()

    /**
     * Enabled from the start, so the system back press goes to the view model instead of popping
     * the screen. setListeners registers it with viewLifecycleOwner, so it is removed when the
     * view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModelLazy.onBackClicked()
        }
    }

    /**
     * Uses binding and viewLifecycleOwner, so it must run only after the view exists, as it does
     * from onViewCreated. All three collections stop when the view is destroyed.
     */
    private fun observeViewState() {
        val scope = viewLifecycleOwner.lifecycleScope
        viewModelLazy.stateFlow
            .onEach { state ->
                binding.progressBarContainer
                    .visibility = if (state.progressVisible) View.VISIBLE else View.GONE
                setSaveEnabled(active = state.saveButtonState)
                setAvatar(state.avatarState)
                renderViewState(state)
                setFacts(state.factsList)
            }
            .safeLaunchIn(scope)
        // One-shot events become navigation: Back pops the screen, and each Show event opens its
        // edit screen with the current value. That screen's answer comes back through the result
        // listeners set up in onCreate.
        viewModelLazy.eventFlow
            .onEach { event ->
                when (event) {
                    EditBotSingleEvent.Back -> {
                        navigationOf().modo.back()
                    }
                    EditBotSingleEvent.ShowSubscription -> {
                        showSubscription()
                    }
                    is EditBotSingleEvent.ShowEditAvatarScreen -> {
                        navigationOf().modo.forward(
                            Screens.EditAvatar(
                                avatarImage = event.avatarImage,
                                avatarUrl = event.avatarUrl
                            )
                        )
                    }
                    is EditBotSingleEvent.ShowEditVoiceScreen -> {
                        navigationOf().modo.forward(
                            Screens.EditVoice(
                                voice = event.voice,
                            )
                        )
                    }
                    is EditBotSingleEvent.ShowEditEmotionScreen -> {
                        navigationOf().modo.forward(
                            Screens.EditEmotion(
                                emotion = event.emotion
                            )
                        )
                    }
                }
            }
            .safeLaunchIn(scope)
        viewModelLazy.errorFlow
            .onEach { error ->
                showError(error)
            }
            .safeLaunchIn(scope)
    }

    // viewState

    fun setAvatar(state: AvatarState?) {
        // If the state object is the one already drawn, this returns early, so the image is not
        // reloaded and the video fade does not restart.
        if (avatarState === state) return
        avatarState = state
        if (state == AvatarState.Empty) {
            binding.avatarPreview.isVisible = true
            binding.avatarPreview.setImageResource(R.drawable.ic_avatar_placeholder_big)
            binding.videoView.isVisible = false
        } else if (state is AvatarState.Loading) {
            binding.avatarPreview.isVisible = true
            // The blurred preview is built in a coroutine on the view lifecycle. An exception
            // thrown while setting up the request is logged instead of crashing the screen.
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching {
                    val imageLoader = binding.avatarPreview.context.imageLoader
                    binding.avatarPreview.load(state.previewUri, imageLoader) {
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        transformations(
                            BlurTransformation(
                                context = binding.root.context,
                                radius = 15f,
                                sampling = 8f,
                            )
                        )
                    }
                }.onFailure { t -> AppLogger.logException(t) }
            }
            binding.videoView.isVisible = false
        } else if (state is AvatarState.Preview) {
            binding.avatarPreview.isVisible = true
            binding.avatarPreview.load(state.preview, binding.avatarPreview.context.imageLoader) {
                placeholder(R.drawable.ic_avatar_placeholder_big)
            }
            binding.videoView.isVisible = false
        } else if (state is AvatarState.Uploaded) {
            // For Uploaded, avatarPreview keeps its current visibility. The info listener set in
            // onResume hides it once the video starts rendering.
            binding.avatarPreview.load(state.previewUri, binding.avatarPreview.context.imageLoader) {
                placeholder(R.drawable.ic_avatar_placeholder_big)
            }
            binding.videoView.apply {
                isVisible = true
                // The video view fades in from fully transparent to opaque each time a new
                // Uploaded state is drawn.
                alpha = 0.0F
                animate().alpha(1.0F)
                // An empty idle Uri is not passed to setVideoURI, so the video view keeps whatever
                // source it already had.
                if (state.idleUri != Uri.EMPTY) setVideoURI(state.idleUri)
            }
        }
    }

    fun renderViewState(viewState: EditBotViewState) {
        with(binding) {

            if (name !== viewState.botName) {
                name = viewState.botName
                botNameEditText.setText(viewState.botName)
            }

            // The color is recomputed only when the underage flag changes. When the flag is true
            // the text is red; otherwise the text uses the theme's colorOnSecondaryContainer.
            if (nameError != viewState.underageBotName) {
                nameError = viewState.underageBotName
                val colorId = if (viewState.underageBotName) {
                    ContextCompat.getColor(requireContext(), R.color.systemRed)
                } else {
                    // With resolveRefs set to true, resolveAttribute follows references, and
                    // typedValue.data holds the color int that setTextColor receives.
                    val typedValue = TypedValue()
                    requireActivity().theme.resolveAttribute(
                        R.attr.colorOnSecondaryContainer,
                        typedValue,
                        true
                    )
                    typedValue.data
                }
                botNameEditText.setTextColor(colorId)
            }

            if (facts !== viewState.botFacts) {
                facts = viewState.botFacts
                botFactsEditText.setText(viewState.botFacts)
            }

            // Each pronoun view is restyled on every render. Only the view matching botPronoun is
            // shown as selected, and none is if botPronoun matches none of the three.
            styleProunounView(
                pronounHeTextView,
                isSelected = viewState.botPronoun == Pronoun.HE,
            )
            styleProunounView(
                pronounSheTextView,
                isSelected = viewState.botPronoun == Pronoun.SHE,
            )
            styleProunounView(
                pronounTheyTextView,
                isSelected = viewState.botPronoun == Pronoun.THEY,
            )

            botVoiceTextView.text = viewState.botVoice

            // A null emotion leaves the previous label and icon in place.
            viewState.botEmotion?.let { emotion ->
                characterEmotionTextView.setText(getEmotionLabelRes(emotion))
                // A failed icon lookup is only logged, and the label set just above stays.
                try {
                    characterEmotionImageView.setImageResource(getEmotionIconRes(emotion))
                } catch (e: Exception) {
                    AppLogger.logMessage("EditBotFragment: emotionDrawable: $e")
                }
            }

            // A CompoundButton calls its checked listener only when the value actually changes, so
            // drawing the same privacy value again does not call the view model.
            isBotPrivateSwitch.isChecked = viewState.isBotPrivate
            if (viewState.isBotPrivate) {
                botPrivacyImageView.setImageResource(R.drawable.ic_private_lock)
                botPrivacyHintTextView.setText(R.string.bot_creation_private_bot_hint)
            } else {
                botPrivacyImageView.setImageResource(R.drawable.ic_private_unlock)
                botPrivacyHintTextView.setText(R.string.bot_creation_public_bot_hint)
            }
        }
    }

    fun setFacts(factsList: List<String>) {
        // The bullet formatting is applied straight to the EditText's current Editable, using the
        // facts list from each state emission.
        binding.botFactsEditText.text.let { text ->
            with(BulletListTextWatcher) { text.applyBulletList(requireContext(), factsList) }
        }
    }

    private fun setSaveEnabled(active: Boolean) {
        binding.btnSave.isClickable = active
        // A disabled save button stays enabled but stops taking clicks, and its alpha is 0.4
        // instead of 1.0.
        binding.btnSave.alpha = if (active) 1.0F else 0.4F
    }

    fun setListeners(binding: FragmentEditBotBinding) {
        binding.back.setOnClickListener { viewModelLazy.onBackClicked() }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
        binding.btnSave.setOnClickListener { viewModelLazy.onSaveClicked() }
        binding.editAvatarImageView.setOnClickListener {
            it.hideKeyboard()
            viewModelLazy.onEditAvatarClicked()
        }
        // This listener fires on every text change, including setText from renderViewState.
        // Because of that, drawn names are also reported back to onBotNameChanged.
        binding.botNameEditText.addTextChangedListener(
            afterTextChanged = { text ->
                viewModelLazy.onBotNameChanged(text.toString())
            }
        )
        binding.botFactsEditText.addTextChangedListener(
            BulletListTextWatcher(
                context = requireContext(),
                onTextChanged = viewModelLazy::onBotFactsChanged
            )
        )
        binding.pronounHeTextView.setOnClickListener {
            viewModelLazy.onBotPronounChanged(Pronoun.HE)
        }
        binding.pronounSheTextView.setOnClickListener {
            viewModelLazy.onBotPronounChanged(Pronoun.SHE)
        }
        binding.pronounTheyTextView.setOnClickListener {
            viewModelLazy.onBotPronounChanged(Pronoun.THEY)
        }
        binding.botVoiceFrameLayout.setOnClickListener {
            it.hideKeyboard()
            viewModelLazy.onEditVoiceClicked()
        }
        binding.characterEmotionFrameLayout.setOnClickListener {
            it.hideKeyboard()
            viewModelLazy.onEditEmotionClicked()
        }
        binding.botPrivacyTextView.setOnClickListener {
            // The tapped label asks for the opposite of the view model's current privacy flag, not
            // the switch's position.
            viewModelLazy.onBotPrivacyChangedClicked(isPrivate = !viewModelLazy.state.isBotPrivate)
        }
        binding.isBotPrivateSwitch.setOnCheckedChangeListener { _, isChecked ->
            // Revert the switch when the view model rejects the change
            if (!viewModelLazy.onBotPrivacyChangedClicked(isChecked)) {
                binding.isBotPrivateSwitch.toggle()
            }
        }
    }

    /**
     * A selected pronoun gets white text on bg_rounded_14. An unselected one gets baseTextColor
     * and no background, since resource 0 removes it. Both get the accent tint.
     */
    fun styleProunounView(view: TextView, isSelected: Boolean) {
        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.white else R.color.baseTextColor
            )
        )
        view.setBackgroundResource(
            if (isSelected) R.drawable.bg_rounded_14 else 0
        )
        view.setBackgroundTintList(
            ContextCompat.getColorStateList(requireContext(), R.color.colorAccent),
        )
    }

    fun showSubscription() {
        // The paywall is tagged with the BOT_BUILDER place and shown on the activity's fragment
        // manager rather than this fragment's child manager.
        val paywallFragment = MainSubscriptionDialogFragment.newInstance(PaywallPlaces.BOT_BUILDER)
        paywallFragment.showDialog(requireActivity().supportFragmentManager)
    }

    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        // The window insets become the root view's padding, applied side for side.
        binding.root.setPadding(
            /* left = */ left,
            /* top = */ top,
            /* right = */ right,
            /* bottom = */ bottom,
        )
    }

    // lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered in onCreate, so results sent by the edit screens are
        // delivered when this screen comes back. The key and argument strings must match the ones
        // those screens send. An avatar result is ignored if its image URL is missing, but
        // avatarUrl may be null.
        setFragmentResultListener("resultAvatarKey") { _, bundle ->
            val avatarImageUrl = bundle.getString("resultAvatarImageUrlArg")
            val avatarUrl = bundle.getString("resultAvatarUrlArg")
            if (avatarImageUrl != null) {
                viewModelLazy.onAvatarChanged(avatarImageUrl, avatarUrl)
            }
        }
        setFragmentResultListener("resultVoiceKey") { _, bundle ->
            bundle.getString("resultVoiceNameArg")?.let { voice ->
                viewModelLazy.onBotVoiceChanged(voice)
            }
        }
        // The emotion name is turned into a BotEmotion with fromEmotion. The view model is called
        // only if both the string and the conversion are non-null.
        setFragmentResultListener("resultEmotionKey") { requestKey, bundle ->
            bundle.getString("resultEmotionNameArg")
                ?.let { it.fromEmotion() }
                ?.let { viewModelLazy.onBotEmotionChanged(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the caches makes the next view, which starts out empty, receive a full render
        // of name, facts and avatar.
        avatarState = null
        name = null
        facts = null
    }

    override fun onPause() {
        super.onPause()
        // The still preview is shown again while paused, covering the video until rendering starts
        // again after resume.
        binding.avatarPreview.isVisible = true
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
        // The prepared listener loops playback and hides the still preview at the first rendered
        // video frame. Returning true marks that info event as handled.
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            mediaPlayer.setOnInfoListener { mediaPlayer2, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.avatarPreview.isVisible = false
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before observing state, so the first setText calls in
        // renderViewState already reach the text watchers.
        setListeners(binding)
        observeViewState()
    }

    companion object {

        /**
         * Creates the fragment with the bot id stored in its arguments under the key "botId".
         */
        fun newInstance(botId: String) =
            EditBotFragment().apply {
                arguments = Bundle().apply {
                    putString("botId", botId)
                }
            }
    }
}
