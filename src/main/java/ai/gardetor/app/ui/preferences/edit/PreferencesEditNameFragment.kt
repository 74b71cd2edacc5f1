/*
 * Lets the user edit a name and returns it to whichever fragment listens on RESULT_EDIT_NAME_KEY.
 * newInstance stores the current name in the arguments. onViewCreated then fills the field from
 * them, adds the input filters and wires the toolbar back and save actions. Save posts the text as
 * a fragment result and pops the screen through Modo, while back pops without posting anything.
 */
package ai.gardetor.app.ui.preferences.edit

import ai.gardetor.app.base.fragment.BaseViewBindingFragment
import ai.gardetor.app.databinding.FragmentPreferencesEditNameBinding
import ai.gardetor.app.utils.findModo
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.github.terrakok.modo.back

class PreferencesEditNameFragment :
    BaseViewBindingFragment<FragmentPreferencesEditNameBinding>(FragmentPreferencesEditNameBinding::inflate) {

    companion object {
        private const val CURRENT_NAME_ARG = "current_name_arg"
        private const val MAX_CHAR_COUNT = 30

        const val RESULT_EDIT_NAME_KEY = "resultEditNameKey"
        const val RESULT_EDIT_NAME_ARG = "resultEditNameArg"

        /**
         * Pass the name through the arguments so it survives fragment re-creation.
         */
        fun newInstance(currentName: String) =
            PreferencesEditNameFragment().apply {
                arguments = Bundle().apply {
                    putString(CURRENT_NAME_ARG, currentName)
                }
            }
    }

    private fun setUpNameField() {
        // The filters are set before setText, so the preset name also passes through them and is
        // capped at 30 characters.
        binding.nameEditText.filters = arrayOf(
            InputFilter.LengthFilter(MAX_CHAR_COUNT),
            UserNameFilter()
        )
        binding.nameEditText.setText(arguments?.getString(CURRENT_NAME_ARG))
    }

    private fun setUpClickListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        binding.saveTextView.setOnClickListener {
            onSaveClicked(it)
        }
    }

    private fun onBackClicked(v: View) {
        findModo().modo.back()
    }

    /**
     * The text is sent as typed, even when empty, and then back() closes the screen.
     */
    private fun onSaveClicked(v: View) {
        setFragmentResult(
            RESULT_EDIT_NAME_KEY,
            bundleOf(RESULT_EDIT_NAME_ARG to binding.nameEditText.text.toString())
        )
        findModo().modo.back()
    }

    override fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) {
        val root = binding.root
        // The root is assumed to sit in a FrameLayout, and any other parent makes this cast throw.
        val params = root.layoutParams as FrameLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        root.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpNameField()
        setUpClickListeners()
    }

}
