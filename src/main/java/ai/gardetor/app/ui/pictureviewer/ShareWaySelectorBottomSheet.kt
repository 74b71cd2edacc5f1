/*
 * A bottom sheet that offers two ways to handle one bitmap: save it to the device gallery or share
 * it to another app, plus a cancel row. The bitmap is passed in through newInstance, which stores
 * it in a companion-object field. Both actions read that field, and onDismiss clears it, so
 * newInstance must run before showIn. onCreateDialog adds a show listener that opens the sheet
 * fully expanded on a transparent background, and onCreateView builds the content as Compose UI
 * inside a ComposeView. Each action records an analytics event first, then does the work and logs
 * any exception it throws.
 */
package ai.gardetor.app.ui.pictureviewer

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.bodyStyle
import ai.gardetor.app.base.titleStyle
import ai.gardetor.app.ui.pictureviewer.analytics.PictureViewerAnalyticsPlugin
import ai.gardetor.app.ui.share.shareBitmap
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.showLongToast
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ShareWaySelectorBottomSheet : Hilt_ShareWaySelectorBottomSheet() {

    @Inject
    lateinit var analyticsPlugin: PictureViewerAnalyticsPlugin

    /**
     * Shows the sheet under a fixed tag. If newInstance was not called first, sharedImage is null
     * and both actions only log an IllegalStateException.
     */
    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, "ShareWaySelectorBottomSheet")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expanding is deferred to the show listener, so the dialog's content, including the sheet
        // container looked up in expandBottomSheet, is in place when it runs.
        dialog.setOnShowListener { di ->
            expandBottomSheet(di)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // view leaving the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title and both actions share one rounded card. Cancel sits in its own
                    // card below it.
                    Column(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.photo_preview_share_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            color = MaterialTheme.colorScheme.secondary,
                            textAlign = TextAlign.Center,
                            style = ExtendedTheme.typography.titleStyle,
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(MaterialTheme.colorScheme.secondaryContainer)
                        )
                        Text(
                            text = stringResource(R.string.photo_preview_share_gallery),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .clickable {
                                    // The event is tracked before the save is attempted, so it is
                                    // recorded even when saving fails.
                                    analyticsPlugin.trackSaveToGallery()
                                    // A null image throws here and falls through to the catch.
                                    // Because dismiss is inside the try, a failed save leaves the
                                    // sheet open and shows no toast.
                                    try {
                                        (sharedImage ?: throw IllegalStateException("Bitmap image is null"))
                                            .saveBitmap(requireContext())
                                        requireActivity().showLongToast(
                                            requireContext().resources.getString(R.string.photo_preview_share_gallery_dome_message)
                                        )
                                        dismiss()
                                    } catch (e: Exception) {
                                        AppLogger.logException(e)
                                    }
                                },
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            textAlign = TextAlign.Center,
                            style = ExtendedTheme.typography.bodyStyle,
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(MaterialTheme.colorScheme.secondaryContainer)
                        )
                        Text(
                            text = stringResource(R.string.photo_preview_share_to_another_app),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .clickable {
                                    analyticsPlugin.trackShare()
                                    // The coroutine runs in the view's lifecycle scope, so it is
                                    // cancelled if the view is destroyed. Unlike the gallery path,
                                    // dismiss runs after the try whether sharing succeeded or
                                    // failed.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        try {
                                            (sharedImage ?: throw IllegalStateException("Bitmap image is null"))
                                                .shareBitmap(requireActivity())
                                        } catch (e: Exception) {
                                            AppLogger.logException(e)
                                        }
                                        dismiss()
                                    }
                                },
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            textAlign = TextAlign.Center,
                            style = ExtendedTheme.typography.bodyStyle,
                        )
                    }
                    // The outer 8dp padding lies outside the rounded background and the inner 16dp
                    // inside it. Clickable comes last, so it covers only the area inside both
                    // paddings.
                    Text(
                        text = stringResource(R.string.action_cancel),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp))
                            .padding(16.dp)
                            .clickable {
                                dismiss()
                            },
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        textAlign = TextAlign.Center,
                        style = ExtendedTheme.typography.bodyStyle,
                    )
                }
            }
        }

        return composeView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the shared bitmap reference once the sheet closes, by any of its three rows or by
        // the dialog itself. A later sheet needs a fresh newInstance call.
        sharedImage = null
    }

    // Makes the sheet background transparent and opens it fully expanded
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // design_bottom_sheet is the Material container that wraps this fragment's view. The safe
        // call skips styling if the container is not found.
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let { view ->
            view.setBackgroundColor(Color.TRANSPARENT)
            val behaviour = BottomSheetBehavior.from(view)
            // With skipCollapsed, dragging the sheet down hides it instead of stopping at a
            // collapsed height.
            behaviour.skipCollapsed = true
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        /**
         * The image lives in the companion object rather than in the fragment's arguments, so one
         * value is shared by every instance. If the fragment is recreated without newInstance
         * being called again, the field is still null.
         */
        private var sharedImage: Bitmap? = null

        /**
         * Replaces any previously stored image before creating the fragment. Calling this twice
         * before showing keeps only the second bitmap.
         */
        fun newInstance(image: Bitmap): ShareWaySelectorBottomSheet {
            sharedImage = image
            return ShareWaySelectorBottomSheet()
        }
    }
}
