/*
 * Shows a rating survey as a Material bottom sheet whose content is a Compose SurveyScreen driven
 * by SurveyViewModel. newInstance packs the bot, chat, message and general rate into the fragment
 * arguments, and the Hilt view model reads them back from its SavedStateHandle under the same
 * keys. When the dialog is shown, the sheet container gets a tinted background and is held
 * expanded and not hideable. Finishing hands the general rate and per-item ratings to the parent
 * fragment if it implements the listener, then dismisses.
 */
package ai.gardetor.app.ui.chat.survey.bottomsheet

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.ui.chat.survey.SurveyItem
import ai.gardetor.app.utils.getMainActivity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SurveyBottomSheet : Hilt_SurveyBottomSheet() {

    /**
     * The result goes only to parentFragment, so a sheet shown from an activity, or from a parent
     * that does not implement this, delivers nothing.
     */
    interface OnDetailedSurveyResultListener {
        fun onDetailedSurveyResult(rate: Int, rateMap: Map<SurveyItem, Int>)
    }

    /**
     * Attaches onDialogShow so that the container styling and behavior are applied each time the
     * dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(::onDialogShow)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // viewModel() resolves against this fragment, which is why the view model's
                // SavedStateHandle sees the arguments set in newInstance.
                val viewModel: SurveyViewModel = viewModel()
                // On finish, the result is delivered before dismiss() runs, while parentFragment
                // is still reachable.
                SurveyScreen(
                    viewModel = viewModel,
                    onSurveyFinished = { generalRate, rateMap ->
                        (parentFragment as? OnDetailedSurveyResultListener)
                            ?.onDetailedSurveyResult(generalRate, rateMap)
                        dismiss()
                    },
                    onDismiss = { dismiss() },
                    onError = getMainActivity()::showError,
                )
            }
        }
    }

    /**
     * Uses a fixed tag, so the sheet can be found by that name in the given manager.
     */
    fun showSurvey(fragmentManager: FragmentManager) {
        show(fragmentManager, "SurveyBottomSheet")
    }

    private fun onDialogShow(dialog: DialogInterface) {
        configureBottomSheet(dialog)
    }

    /**
     * A dialog that is not a BottomSheetDialog throws on the cast. If the container id is not
     * found, run is skipped and no styling applies.
     */
    private fun configureBottomSheet(dialog: DialogInterface) {
        (dialog as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.run {
                setBackgroundResource(R.drawable.bg_bottom_sheet_dialog)
                // resolveAttribute with resolveRefs true follows references, so data holds the
                // final color value, which then tints the drawable background.
                val outTypedValue = TypedValue()
                requireActivity().theme
                    .resolveAttribute(R.attr.colorPrimaryContainer, outTypedValue, true)
                backgroundTintList = ColorStateList.valueOf(outTypedValue.data)
                // Fit-to-contents makes the expanded height match the content. Not hideable blocks
                // swipe-to-hide, so leaving goes through the screen's own dismiss paths.
                BottomSheetBehavior.from(this).apply {
                    isFitToContents = true
                    isHideable = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
    }

    companion object {
        fun newInstance(
            bot: Bot?,
            chat: Chat?,
            botChatMessage: BotChatMessage?,
            generalRate: Int,
        ) = SurveyBottomSheet().apply {
            // These keys must match the ones SurveyViewModel reads. bundleOf throws for value
            // types it cannot store, and null values are stored as null.
            arguments = bundleOf(
                "bot" to bot,
                "chat" to chat,
                "botChatMessage" to botChatMessage,
                "general_rate" to generalRate,
            )
        }
    }
}
