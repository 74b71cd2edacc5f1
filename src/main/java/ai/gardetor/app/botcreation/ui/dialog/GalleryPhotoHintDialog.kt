package ai.gardetor.app.botcreation.ui.dialog

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogFragmentGalleryHintBinding
import ai.gardetor.app.utils.buildResourceUri
import ai.gardetor.app.utils.dpToPxFloat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation

/**
 * A dialog fragment that displays a hint for choosing a photo from the gallery.
 *
 * It shows a hint image, a close button that dismisses it and an action button.
 * Use the [Builder] class to create instances. An optional listener can be set via
 * [Builder.setOnActionClicked] to handle the event when the dialog's main action is triggered.
 */
class GalleryPhotoHintDialog : DialogFragment() {

    private var binding: DialogFragmentGalleryHintBinding? = null
    /**
     * Only Builder.build sets this, and it is not stored in the arguments. A dialog that the
     * FragmentManager re-creates has no callback, so its action button only dismisses.
     */
    private var onActionClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppThemeDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogFragmentGalleryHintBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views when the view is destroyed, because the fragment itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        binding?.run {
            val imageUri =
                root.context.buildResourceUri(R.raw.gallery_hint_image)
            dialogImageView.load(imageUri) {
                placeholder(R.drawable.ic_avatar_placeholder_big)
                // Both caches are off, so the raw image is loaded again each time the dialog
                // shows.
                memoryCachePolicy(CachePolicy.DISABLED)
                diskCachePolicy(CachePolicy.DISABLED)
                transformations(RoundedCornersTransformation(32.dpToPxFloat()))
            }

            closeView.setOnClickListener {
                dismiss()
            }

            actionButton.setOnClickListener {
                // The callback runs before dismiss(). Only the action button triggers it; closing
                // through closeView does not.
                onActionClicked?.invoke()
                dismiss()
            }
        }
    }


    /**
     * Shows this dialog.
     *
     * @param childFragmentManager The [FragmentManager] to use for this transaction.
     */
    fun showDialog(childFragmentManager: FragmentManager) {
        // The tag is fixed, so findFragmentByTag with the same string finds this instance.
        show(childFragmentManager, TAG)
    }

    /**
     * Companion object for the dialog fragment, containing constants and factory methods.
     */
    companion object {
        /**
         * Creates a new instance of [GalleryPhotoHintDialog].
         *
         * @return A new instance of `GalleryPhotoHintDialog`.
         */
        fun create(): GalleryPhotoHintDialog {
            return GalleryPhotoHintDialog()
        }

        /**
         * The tag used to identify this dialog when added to a FragmentManager.
         */
        private const val TAG = "GalleryPhotoHintDialog"
    }

    /**
     * Builder class for constructing instances of [GalleryPhotoHintDialog].
     */
    class Builder {
        private var onActionClicked: (() -> Unit)? = null

        /**
         * Sets the callback to be invoked when the main action button in the dialog is clicked.
         *
         * @param callback A function to be called on action click.
         * @return This `Builder` instance for chaining.
         */
        fun setOnActionClicked(callback: (() -> Unit)?) = apply {
            onActionClicked = callback
        }

        /**
         * Constructs and returns a new [GalleryPhotoHintDialog] instance with the configured properties.
         *
         * @return A new instance of `GalleryPhotoHintDialog`.
         */
        fun build(): GalleryPhotoHintDialog = create().apply {
            // this@Builder is needed here. Inside apply, the bare name resolves to the dialog's
            // own field, so this line copies the Builder's callback into the dialog.
            onActionClicked = this@Builder.onActionClicked
        }
    }
}
