/*
 * Runs a screen for choosing a bot avatar from a grid of default images, the camera or the
 * gallery, then shows its upload progress, still preview or looping video. Buttons and adapter
 * callbacks only notify EditAvatarViewModel. Its stateFlow is drawn by renderState, and its
 * eventFlow triggers one-off actions such as launching the camera, showing the gallery hint,
 * showing errors, going back or returning the result. The adapter and the last video Uri are kept
 * in fields that the render methods write and the lifecycle callbacks read. setupListeners runs
 * before observeViewState, so the adapter exists before the first state marks its selected
 * position.
 */
package ai.gardetor.app.botcreation.ui.edit.avatar

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.DefaultAvatarsProvider
import ai.gardetor.app.botcreation.ui.avatar.AvatarAdapter
import ai.gardetor.app.botcreation.ui.dialog.GalleryPhotoHintDialog
import ai.gardetor.app.botcreation.ui.edit.avatar.model.EditAvatarSingleEvent
import ai.gardetor.app.botcreation.ui.model.AvatarState
import ai.gardetor.app.botcreation.ui.model.BotCreationError
import ai.gardetor.app.databinding.FragmentEditAvatarBinding
import ai.gardetor.app.ui.camera.CameraActivity
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.BlurTransformation
import ai.gardetor.app.utils.dpToPx
import ai.gardetor.app.utils.findRouter
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.handleError
import ai.gardetor.app.utils.showLongToast
import ai.gardetor.botcreation.DefaultAvatarListProvider

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.terrakok.modo.back
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import dagger.hilt.android.AndroidEntryPoint

import kotlin.math.max

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditAvatarFragment :
    Hilt_EditAvatarFragment<FragmentEditAvatarBinding>(
        FragmentEditAvatarBinding::inflate
    ) {

    private val viewModel by viewModels<EditAvatarViewModel>()
    /**
     * Created in initAvatarPage. Every use goes through ?. so a render that runs while it is null
     * skips the adapter instead of crashing.
     */
    private var avatarAdapter: AvatarAdapter? = null
    /**
     * Holds the video Uri from the last Uploaded state and is read by onResume to decide whether
     * to restart playback; it starts as null.
     */
    private var avatarUri: Uri? = null

    /**
     * Enabled from construction, so the system back gesture is routed to the view model rather
     * than popping the fragment directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackClicked()
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. Camera and gallery both launch through it, and a cancelled result or
     * one without a data Uri is ignored.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultUri = result.data?.data

                resultUri?.let { viewModel.onAvatarUriSelected(it) }
            }
        }

    override fun onPause() {
        super.onPause()
        with(binding) {
            // The still preview is made visible again and the video view keeps its visibility,
            // so the preview stays in place while playback is stopped. It is hidden again only
            // when the next rendering-start info event fires.
            avatarPreview.visibility = View.VISIBLE
            videoView.stopPlayback()
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding) {
            // Uri.EMPTY is what showUploaded treats as an upload without a video, and in that case
            // nothing is restarted here.
            if (avatarUri != Uri.EMPTY) {
                videoView.start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // INVISIBLE rather than GONE keeps the title's space in the layout.
        binding.title.visibility = View.INVISIBLE
        setupListeners()
        observeViewState()
    }

    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        // The cast requires the root view to sit in a FrameLayout parent; otherwise it throws
        // ClassCastException.
        with(binding.root) {
            val params = (layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(left, top, right, bottom)
            }
            layoutParams = params
        }
    }

    private fun setupListeners() = with(binding) {
        back.setOnClickListener { viewModel.onBackClicked() }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // added again for a recreated view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        btnSave.setOnClickListener { viewModel.onDoneClicked() }

        initAvatarPage()
    }

    /**
     * repeatOnLifecycle cancels the loop when the view drops below STARTED and reruns the block
     * from step 0 when it is started again.
     */
    private fun animateProgressText() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // cycles through one to four dots every 650 ms
                var step = 0
                while (isActive) {
                    delay(650)
                    step = (step + 1) % 4
                    var dots = ""
                    // The range is inclusive, so step 0 gives one dot and step 3 gives four; step
                    // runs 1, 2, 3, 0 and then repeats.
                    for (i in 0..step) {
                        dots += "."
                    }
                    val progressText = SpannableString(
                        String.format(
                            getString(
                                R.string.avatar_upload_progress,
                                dots,
                                dots
                            )
                        )
                    )
                    // With step 2, dots is "..." and the transparent span covers three characters
                    // starting at the first '.' in the formatted text.
                    progressText.setSpan(
                        ForegroundColorSpan(Color.TRANSPARENT),
                        progressText.indexOf("."),
                        progressText.indexOf(".") + step + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Any exception thrown while setting the text is logged, and the loop keeps
                    // running.
                    try {
                        binding.tvProgress.text = progressText
                    } catch (exc: Throwable) {
                        AppLogger.logException(exc)
                    }
                }
            }
        }
    }

    private fun initAvatarPage() {
        binding.defaultAvatarsRecyclerView.run {
            // A three-column grid in which position 0 spans all three columns and every later item
            // fills one cell, so positions 1 to 3 share the second row.
            val manager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        0 -> 3
                        else -> 1
                    }
                }
            }

            layoutManager = manager
            // The DefaultAvatarListProvider entries come first and the DefaultAvatarsProvider
            // resource ids are appended after them, so this order fixes the positions that
            // setSelectedPosition refers to.
            avatarAdapter = AvatarAdapter(
                DefaultAvatarListProvider.avatars
                    .toMutableList()
                    .also { it.addAll(DefaultAvatarsProvider.avatarResIds) }
                    .toList(),
                viewModel::onDefaultAvatarSelected,
                viewModel::onTakePictureClicked,
                viewModel::onChoosePictureClicked
            )
            adapter = avatarAdapter
        }

        val maxAvatarSize = resources.getDimensionPixelSize(R.dimen.bot_creation_avatar_size)
        val minAvatarSize = resources.getDimensionPixelSize(R.dimen.bot_creation_avatar_min_size)
        val maxTopMargin = resources.getDimensionPixelSize(R.dimen.bot_creation_avatar_top_padding)
        // The lower bound for the card's top margin, converted from AVATAR_PADDING_DP.
        val minTopMargin = AVATAR_PADDING_DP.dpToPx()
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // With a maximum size of 200 px, a minimum of 80 px and an offset of -150, the size
        // becomes max(50, 80) = 80. The margin shrinks at half that rate, with integer division,
        // so a margin of 100 with an offset of -61 becomes 70.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                binding.appBarLayout.post {
                    binding.avatarCard.apply {
                        val marginParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                            setMargins(0, max(maxTopMargin + verticalOffset / 2, minTopMargin), 0, 0)
                        }
                        layoutParams = marginParams.also {
                            val newSize = max(maxAvatarSize + verticalOffset, minAvatarSize)
                            it.width = newSize
                            it.height = newSize
                        }
                    }
                }
            }
        )

        // Started once per view creation, so the progress text animates only for the life of the
        // current view.
        animateProgressText()
    }

    private fun observeViewState() {
        with(viewModel) {
            // All three collectors use the view lifecycle scope and stop when the view is
            // destroyed.
            val scope = viewLifecycleOwner.lifecycleScope
            stateFlow.onEach {
                // Despite its name, setGalleryEnabled toggles the save button from the state's
                // saveButtonEnable flag.
                setGalleryEnabled(it.saveButtonEnable)
                renderState(it.avatarState, it.defaultAvatarPosition)
            }.safeLaunchIn(scope)
            eventFlow.onEach { event ->
                when (event) {
                    is EditAvatarSingleEvent.ReturnUrl -> returnAvatarResult(event)
                    EditAvatarSingleEvent.Back -> navigateBack()
                    EditAvatarSingleEvent.ChoosePicture -> showGalleryHintDialog()
                    is EditAvatarSingleEvent.ShowError -> showError(event)
                    EditAvatarSingleEvent.TakePicture -> launchCamera()
                }
            }.safeLaunchIn(scope)
            // errorFlow is separate from the ShowError events and goes to the shared handleError
            // helper.
            errorFlow.onEach { handleError(it) }.safeLaunchIn(scope)
        }
    }

    private fun renderState(avatarState: AvatarState, position: Int) {
        when (avatarState) {
            AvatarState.Empty -> showEmptyState()
            is AvatarState.Preview -> showPreview(avatarState.preview)
            is AvatarState.Uploaded -> showUploaded(avatarState.previewUri, avatarState.idleUri)
            is AvatarState.Loading -> showLoadingState(avatarState.previewUri)
        }
        // The selection is applied after each state is drawn, whatever that state is.
        avatarAdapter?.setSelectedPosition(position)
    }

    /**
     * Resets to the placeholder and re-enables the adapter's header buttons, but leaves
     * avatarPreview's visibility unchanged.
     */
    private fun showEmptyState() {
        binding.avatarAnimation.visibility = View.GONE
        binding.avatarPreview.setImageResource(R.drawable.ic_avatar_placeholder_big)
        binding.videoView.visibility = View.GONE
        avatarAdapter?.enableHeaderButtons()
    }

    /**
     * Shows the preview blurred under the progress animation while an upload runs, with the header
     * buttons disabled.
     */
    private fun showLoadingState(previewUri: String?) {
        with(binding.avatarPreview) {
            visibility = View.VISIBLE
            binding.avatarAnimation.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            avatarAdapter?.disableHeaderButtons()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                with(binding.avatarPreview) {
                    // enqueue returns immediately, so the try block catches only errors thrown
                    // while building or queueing the request, not failures to load the image.
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(previewUri)
                            .target(this)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .transformations(
                                listOf(
                                    BlurTransformation(
                                        context = binding.root.context,
                                        radius = 15f,
                                        sampling = 8f
                                    )
                                )
                            )
                            .build()
                    )
                }
            } catch (exc: Throwable) {
                AppLogger.logException(exc)
            }
        }
    }

    /**
     * Shows the chosen image sharp and without video. Only the memory cache policy is set here,
     * unlike the loading state.
     */
    private fun showPreview(avatarUri: String?) {
        with(binding) {
            avatarAnimation.visibility = View.GONE
            videoView.visibility = View.GONE
            avatarAdapter?.disableHeaderButtons()
            binding.avatarPreview.let {
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(avatarUri)
                        .target(it)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build()
                )
            }
        }
    }

    /**
     * Stores the video Uri for onResume. The still preview stays on screen until the video's first
     * frame renders and hides it.
     */
    private fun showUploaded(previewUri: String, uri: Uri) {
        this@EditAvatarFragment.avatarUri = uri
        binding.avatarAnimation.visibility = View.GONE
        avatarAdapter?.enableHeaderButtons()
        with(binding.avatarPreview) {
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(previewUri)
                    .target(this)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .placeholder(R.drawable.ic_avatar_placeholder_big)
                    .build()
            )
        }
        if (uri != Uri.EMPTY) {
            binding.videoView.apply {
                visibility = View.VISIBLE
                setVideoURI(uri)
                start()
                setOnPreparedListener { mediaPlayer ->
                    // to loop avatar animation
                    mediaPlayer.isLooping = true
                    // Returning true marks the rendering-start event as handled, and every other
                    // info event is left to the default handling.
                    mediaPlayer.setOnInfoListener { _, what, _ ->
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            binding.avatarPreview.isVisible = false
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }
    }

    /**
     * Disabling keeps the button on screen at 40% opacity but unclickable. This works because
     * setOnClickListener in setupListeners has already run, since a later call would make the
     * button clickable again.
     */
    private fun setGalleryEnabled(isEnabled: Boolean) {
        binding.btnSave.apply {
            val alpha = if (isEnabled) 1.0f else 0.4f

            isClickable = isEnabled
            this.alpha = alpha
        }
    }

    /**
     * CameraActivity must finish with RESULT_OK and a data Uri, which the shared launcher passes
     * to the view model.
     */
    private fun launchCamera() {
        activityResultLauncher.launch(
            Intent(
                requireContext(),
                CameraActivity::class.java
            )
        )
    }

    /**
     * Limited to the gallery provider and to png, jpg and jpeg types. The picker's intent is sent
     * through the same launcher as the camera.
     */
    private fun pickImage() {
        ImagePicker.with(this)
            .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
            .provider(ImageProvider.GALLERY)
            .createIntent { intent ->
                activityResultLauncher.launch(intent)
            }
    }

    /**
     * API levels above 32 use READ_MEDIA_IMAGES and older ones READ_EXTERNAL_STORAGE. A grant
     * opens the picker, a permanent denial offers the settings screen, and an ordinary denial does
     * nothing.
     */
    private fun requestPickingPermission() {
        Dexter.withContext(requireActivity())
            .withPermission(
                if (Build.VERSION.SDK_INT > 32) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
            )
            .withListener(
                object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        pickImage()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        if (response?.isPermanentlyDenied == true) {
                            showPermissionExplanation {
                                openAppSettings()
                            }
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?,
                    ) {
                        // Continues the system request without showing a custom rationale first.
                        token?.continuePermissionRequest()
                    }
                }
            )
            .withErrorListener {
                // Reports Dexter's own error value directly in a short toast.
                Toast.makeText(requireContext(), "error $it", Toast.LENGTH_SHORT).show()
            }
            .check()
    }
    private fun openAppSettings() {
        // Returns early when the fragment is detached, so requireContext below cannot throw.
        if (context == null) {
            return
        }
        // Opens this app's system details page. The flags start it as a new task that is kept out
        // of history and the recents list.
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        startActivity(intent)
    }
    private fun navigateBack() {
        findRouter().modo.back()
    }

    /**
     * Resets the view to the empty state before the message is shown. The when has no else branch,
     * so a new BotCreationError value will not compile until it is handled here.
     */
    private fun showError(state: EditAvatarSingleEvent.ShowError) {
        showEmptyState()
        val errorMessage = when (state.botCreationError) {
            BotCreationError.NO_CONNECTION -> getString(R.string.error_no_connection)
            // Falls back to the generic message when the throwable has no localized message.
            BotCreationError.UNKNOWN -> state.throwable.localizedMessage
                ?: getString(R.string.error_unknown)

            BotCreationError.NO_FACE -> getString(R.string.error_face_not_found)
            BotCreationError.CHILD_DETECTED -> getString(R.string.error_child_detected)
        }
        requireActivity().showLongToast(errorMessage)
    }

    /**
     * The result key and argument names are plain strings that any listener for this result must
     * match exactly. Navigation back happens right after the result is set.
     */
    private fun returnAvatarResult(state: EditAvatarSingleEvent.ReturnUrl) {
        setFragmentResult(
            "resultAvatarKey",
            bundleOf(
                "resultAvatarImageUrlArg" to state.avatarImageUrl,
                "resultAvatarUrlArg" to state.avatarUrl
            )
        )
        navigateBack()
    }

    /**
     * The dialog's action starts the permission request, and only a grant leads on to pickImage.
     */
    private fun showGalleryHintDialog() {
        GalleryPhotoHintDialog.Builder()
            .setOnActionClicked { requestPickingPermission() }
            .build()
            .showDialog(childFragmentManager)
    }

    /**
     * Does nothing when detached. The dialog has only an OK button, which dismisses the dialog and
     * then runs onConfirm.
     */
    private fun showPermissionExplanation(onConfirm: () -> Unit) {
        if (context == null) {
            return
        }

        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.permission_explanation_title_gallery)
            setMessage(R.string.permission_explanation_details_gallery)

            setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onConfirm()
            }
        }.show()
    }

    companion object {
        private const val AVATAR_PADDING_DP = 8

        /**
         * Either URL may be null, and putString stores the null under its key. The argument keys
         * are plain strings that need to match wherever they are read.
         */
        fun newInstance(
            avatarImageUrl: String?,
            avatarUrl: String?
        ): EditAvatarFragment {
            val fragment = EditAvatarFragment()
            val bundle = Bundle()
            bundle.putString("avatarImageUrlArg", avatarImageUrl)
            bundle.putString("avatarUrlArg", avatarUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
