/*
 * Shows a bottom sheet where the user edits a display name and picks a pronoun, passing each edit
 * to PreferencesUserInfoViewModel and reacting to its flows. onCreateDialog adds a show listener
 * that restyles the sheet and opens it fully expanded. onCreateView inflates the binding, and
 * onViewCreated fills the widgets from the view model's current state before subscribing to its
 * state, event and error flows. The binding exists only between onCreateView and onDestroyView.
 * The state flow controls whether Save is enabled, and a Close event dismisses the sheet.
 */
package ai.gardetor.app.ui.preferences.bottomsheet

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.databinding.BottomSheetFragmentPreferencesUserInfoBinding
import ai.gardetor.app.ui.preferences.edit.UserNameFilter
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.reportError
import ai.gardetor.app.utils.safeLaunchIn
import ai.gardetor.app.utils.toTextRes
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PreferencesUserInfoBottomSheet : Hilt_PreferencesUserInfoBottomSheet() {
    companion object {
        fun newInstance(): PreferencesUserInfoBottomSheet = PreferencesUserInfoBottomSheet()
    }

    private val viewModel: PreferencesUserInfoViewModel by viewModels()

    private var _binding: BottomSheetFragmentPreferencesUserInfoBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so view work must stay inside the
     * view lifecycle.
     */
    private val binding get() = _binding!!

    fun showSheet(fragmentManager: FragmentManager) {
        show(fragmentManager, "PreferencesUserInfoBottomSheet")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs only once the dialog is shown, when its sheet container view can be
        // found.
        dialog.setOnShowListener(::onDialogShow)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFragmentPreferencesUserInfoBinding.inflate(inflater, container, false)
        // Makes the keyboard resize the window instead of covering the fields; the safe calls skip
        // this when there is no dialog or window.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads viewModel.state synchronously, so the widgets get their initial values
        // before any flow is collected.
        initView(binding)
        observeViewModel()
        viewModel.onInfoClicked()
    }

    private fun initView(binding: BottomSheetFragmentPreferencesUserInfoBinding) {
        try {
            binding.avatarImageView.setImageResource(R.drawable.ava_example)
        } catch (e: Throwable) {
            AppLogger.logException(e)
        }

        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.saveButton.setOnClickListener(::onSaveClick)
        binding.dismissButton.setOnClickListener(::onDismissClick)

        // The 30-character cap also applies to setText, so a longer stored name is shown
        // truncated.
        val userNameFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(30), UserNameFilter())
        binding.nameEditText.filters = userNameFilters
        // The text is set before the watcher is added, so loading the stored name does not send it
        // back through onNameChanged.
        binding.nameEditText.setText(viewModel.state.userName)
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // A leading or trailing space is removed instead of being passed on
                if (s.firstOrNull() == ' ') {
                    s.delete(0, 1)
                    return
                }
                if (s.lastOrNull() == ' ') {
                    s.delete(s.length - 1, s.length)
                    return
                }
                viewModel.onNameChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The labels are built from Pronoun.entries in the same order, so a spinner position
        // indexes pronounValues directly.
        val pronounValues = Pronoun.entries
        val adapter = ArrayAdapter(
            requireActivity(),
            R.layout.item_preference,
            android.R.id.text1,
            pronounValues.map { resources.getString(it.toTextRes()) }
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.pronounSpinner.adapter = adapter
        binding.pronounSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val pronoun = pronounValues[position]
                viewModel.onPronounChanged(pronoun)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The secondary container color is resolved from the activity theme, and data holds the
        // color value used to tint the dropdown popup.
        val backgroundColorTv = TypedValue()
        requireActivity().theme.resolveAttribute(
            R.attr.colorSecondaryContainer,
            backgroundColorTv,
            true
        )
        val backgroundColor = backgroundColorTv.data

        val drawable = AppCompatResources.getDrawable(
            requireActivity(),
            R.drawable.bg_rounded_8
        )!!
        // The drawable is wrapped before tinting so that setTint also works on older platform
        // drawables.
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, backgroundColor)
        binding.pronounSpinner.setPopupBackgroundDrawable(wrappedDrawable)

        // indexOf returns -1 when the stored pronoun is not among the entries, and the selection
        // then falls back to the first entry.
        val index = pronounValues.indexOf(viewModel.state.userPronoun)
        binding.pronounSpinner.setSelection(if (index == -1) 0 else index)
    }

    private fun onCancelClick(view: View) {
        viewModel.onCancelClicked()
    }

    private fun onSaveClick(view: View) {
        viewModel.onSaveClicked()
    }

    private fun onDismissClick(view: View) {
        viewModel.onDismissClicked()
    }

    private fun observeViewModel() {
        // The view-lifecycle scope is passed as it to all three collectors, so they are tied to
        // the view rather than to the fragment.
        viewLifecycleOwner.lifecycleScope.also {
            viewModel.stateFlow
                .onEach {
                    binding.saveButton.isEnabled = it.buttonEnable
                }
                .safeLaunchIn(it)

            viewModel.eventFlow
                .onEach { event ->
                    when (event) {
                        // This sheet handles only Close and ignores any other event.
                        PreferencesUserInfoSingleEvent.Close -> dismiss()
                        else -> {}
                    }
                }
                .safeLaunchIn(it)

            viewModel.errorFlow
                .onEach { error -> reportError(error) }
                .safeLaunchIn(it)
        }
    }

    private fun onDialogShow(di: DialogInterface) {
        di.styleBottomSheet()
    }

    private fun DialogInterface.styleBottomSheet() {
        val bottomSheetDialog = this as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundResource(R.drawable.bg_bottom_sheet_dialog)
        val backgroundColorTv = TypedValue()
        requireActivity().theme.resolveAttribute(
            R.attr.colorPrimaryContainer,
            backgroundColorTv,
            true
        )
        val backgroundColor = backgroundColorTv.data
        // The rounded background is tinted with the theme's primary container color.
        bottomSheet.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        BottomSheetBehavior.from(bottomSheet).apply {
            // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
            // peek height, and STATE_EXPANDED opens it at full height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
