/*
 * Shows the Compose store screen in a modal bottom sheet and passes the user's chosen gift or
 * selfie back to the parent fragment. When the dialog is shown, the sheet container gets a themed
 * background, and its behavior is forced to expanded with dragging turned off. That behavior is
 * kept so that scrolling in the store screen can switch dragging off while a scroll runs and back
 * on after. Choosing an item or dismissing closes the sheet. newInstance packs the selected item
 * id, bot and chat into the fragment arguments.
 */
package ai.gardetor.app.ui.store

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.chat.Chat
import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie
import ai.gardetor.app.ui.store.screen.StoreScreen
import ai.gardetor.app.utils.getMainActivity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoreBottomSheet : Hilt_StoreBottomSheet() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The cast throws if the base class returns any dialog type other than BottomSheetDialog.
    val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)

    // Styling is applied each time the dialog is shown, not when it is created.
    dialog.setOnShowListener { dialogInterface ->
      applyBottomSheetStyle(dialogInterface)
    }

    return dialog
  }

  /**
   * Null until the first show, so setDraggable does nothing before then.
   */
  private var behavior: BottomSheetBehavior<View>? = null

  private fun applyBottomSheetStyle(dialogInterface: DialogInterface) {
    val bottomSheetDialog = dialogInterface as BottomSheetDialog
    // If the container is not found, both the styling and the stored behavior are skipped.
    val bottomSheetInternalId =
      bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        ?: return

    bottomSheetInternalId.setBackgroundResource(
      R.drawable.bg_bottom_sheet_dialog,
    )
    // Resolves the theme's colorPrimaryContainer to a color int and tints the background drawable
    // with it.
    val typedValue = TypedValue()
    requireActivity()
      .theme
      .resolveAttribute(R.attr.colorPrimaryContainer, typedValue, true)
    @ColorInt val color = typedValue.data
    ColorStateList.valueOf(color).let(
      bottomSheetInternalId::setBackgroundTintList,
    )
    behavior = BottomSheetBehavior.from(bottomSheetInternalId)
      .apply {
        // The sheet opens expanded and cannot be dragged until the scroll callback enables
        // dragging.
        skipCollapsed = true
        isDraggable = false
        state = BottomSheetBehavior.STATE_EXPANDED
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    setContent {
      AppTheme {
        StoreScreen(
          viewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
          onScrollInProgress = { setDraggable(!it) },
          onDismiss = { dismiss() },
          onGiftReturned = {
            (parentFragment as? ResultListener)?.onGiftSelected(it)
            dismiss()
          },
          onSelfiesReturned = {
            (parentFragment as? ResultListener)?.onSelfieSelected(it)
            dismiss()
          },
          onError = getMainActivity()::showError,
        )
      }
    }
  }

  fun showSheet(fragmentManager: FragmentManager) {
    show(fragmentManager, "StoreBottomSheet")
  }

  private fun setDraggable(isDraggable: Boolean) {
    behavior?.isDraggable = isDraggable
  }

  interface ResultListener {
    fun onSelfieSelected(selfie: Selfie)

    fun onGiftSelected(gift: Gift)
  }

  companion object {
    fun newInstance(
      bot: Bot?,
      chat: Chat?,
      itemId: Int,
    ): StoreBottomSheet {
      // bundleOf throws at runtime unless Bot and Chat are Parcelable, Serializable or another
      // type a Bundle supports.
      return StoreBottomSheet().apply {
        arguments =
          bundleOf(
            "selected_item_id" to itemId,
            "bot" to bot,
            "chat" to chat,
          )
      }
    }
  }
}
