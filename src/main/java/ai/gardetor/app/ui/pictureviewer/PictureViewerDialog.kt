/*
 * Shows a full-screen dialog that pages horizontally through PicturesSet items passed in its
 * arguments, starting at a chosen index. newInstance writes the arguments. initView reads them
 * from onViewCreated, after onCreateView has inflated the binding, and onDestroyView clears the
 * binding again. Tapping a page fades the close and share buttons out or back in, and scaling a
 * page stops the pager from swiping. Share takes the bitmap shown on the current page, watermarks
 * it and opens ShareWaySelectorBottomSheet with the result.
 */
package ai.gardetor.app.ui.pictureviewer

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogFragmentPreviewPhotoBinding
import ai.gardetor.app.domain.models.bot.PicturesSet
import ai.gardetor.app.ui.pictureviewer.adapter.PreviewAdapter
import ai.gardetor.app.utils.AppLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PictureViewerDialog : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding depends on that window.
     */
    private var binding: DialogFragmentPreviewPhotoBinding? = null
    private fun initView() = with(requireBinding()) {
        closeImageView.setOnClickListener { dismissOnClick(it) }
        shareImageView.setOnClickListener { shareCurrentPhoto(it) }

        // Captured by the tap callback, so it starts as true each time the view is built and flips
        // on every tap.
        var isPanelVisible = true
        // Missing arguments fall back to page 0.
        val initialPos = arguments?.getInt(InitialIndexArgKey) ?: 0
        // If no array is stored, no adapter is set and the pager stays empty.
        val pictureArray = (arguments?.getParcelableArray(PhotoPicturesListArgKey))?.asList()

        pictureArray?.let {
            // The scale callback turns off swiping while a page is being scaled, so a pinch does
            // not also turn the page.
            previewRecyclerView.adapter = PreviewAdapter(
                items = (it as? List<PicturesSet>) ?: emptyList(),
                onScaleListener = { isScaling -> binding?.previewRecyclerView?.isUserInputEnabled = !isScaling },
                onTapListener = {
                    binding?.run {
                        // Only alpha is animated; the visibility of the buttons is left unchanged.
                        if (isPanelVisible) {
                            closeImageView.animate().alpha(0.0f).start()
                            shareImageView.animate().alpha(0.0f).start()
                        } else {
                            closeImageView.animate().alpha(1.0f).start()
                            shareImageView.animate().alpha(1.0f).start()
                        }
                        isPanelVisible = !isPanelVisible
                    }

                })

            previewRecyclerView.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Set after the adapter is assigned so that the position refers to loaded items.
            previewRecyclerView.setCurrentItem(initialPos)
        }
    }
    /**
     * dismiss can throw IllegalStateException, for example after the state has been saved; it is
     * logged instead of crashing.
     */
    private fun dismissOnClick(view: View) {
        try {
            dismiss()
        } catch (ex: IllegalStateException) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Reads the photoView bitmap of the visible page through its view holder. The chain ends with
     * nothing shown if the holder is not laid out, the drawable is not a BitmapDrawable or the
     * watermark drawable fails to load. The sheet goes into childFragmentManager so that it
     * belongs to this dialog.
     */
    private fun shareCurrentPhoto(view: View) {
        val recyclerView = requireBinding().previewRecyclerView
        val pos = recyclerView.currentItem
        recyclerView.getViewHolderAt(pos)?.itemView?.findViewById<ImageView>(R.id.photoView)?.getBitmap()
            ?.addWatermark(resources, R.drawable.logo_watermark)?.let { bitmap ->
                try {
                    ShareWaySelectorBottomSheet.newInstance(bitmap).showIn(childFragmentManager)
                } catch (ex: IllegalStateException) {
                    AppLogger.logMessage("Error showing dialog: $ex")
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog_PreviewPhoto)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment attaches the returned view itself.
        binding = DialogFragmentPreviewPhotoBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onStart() {
        super.onStart()
        // The window exists by onStart; with decor fitting off, content draws edge to edge behind
        // the system bars.
        dialog?.window?.let { window -> WindowCompat.setDecorFitsSystemWindows(window, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    // ViewPager2 keeps its pages in an internal RecyclerView as its first child
    fun ViewPager2.getViewHolderAt(position: Int) =
        (this.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)

    /**
     * Throws NullPointerException if it is called while binding is null.
     */
    fun requireBinding(): DialogFragmentPreviewPhotoBinding = binding!!

    fun showPreviewDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "PhotoPreviewDialog")
    }

    companion object {

        private const val PhotoPicturesListArgKey = "PhotoPicturesListArg"
        /**
         * Holds the starting page index.
         */
        private const val InitialIndexArgKey = "PhotoPathArg"

        /**
         * PicturesSet is passed as a Parcelable array; the index is stored under InitialIndexArgKey.
         */
        fun newInstance(picturesList: List<PicturesSet?>, index: Int): PictureViewerDialog {
            // Fragment arguments are kept when the fragment is recreated, so the list and index
            // survive recreation.
            return PictureViewerDialog().apply {
                arguments = bundleOf(
                    PhotoPicturesListArgKey to picturesList.toTypedArray(),
                    InitialIndexArgKey to index
                )
            }
        }
    }
}
