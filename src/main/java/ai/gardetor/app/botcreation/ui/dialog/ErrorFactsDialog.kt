package ai.gardetor.app.botcreation.ui.dialog

import ai.gardetor.app.R
import ai.gardetor.app.databinding.DialogBotFactsErrorBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog fragment that displays an error about the bot's facts and is closed by its button.
 *
 * It uses `DialogBotFactsErrorBinding` for its layout and provides a factory method `create()`
 * for instantiation.
 */
class ErrorFactsDialog : DialogFragment() {

    /**
     * Holds the binding only while the view exists. It is null before onCreateView and after
     * onDestroyView, so callers use ?.
     */
    private var binding: DialogBotFactsErrorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, and that
        // happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.AppThemeDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogBotFactsErrorBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here so that destroyed
        // views are not kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDismissButton()
    }

    private fun setupDismissButton() {
        binding?.okButton?.setOnClickListener { dismiss() }
    }

    /**
     * Shows this dialog.
     *
     * @param childFragmentManager The `FragmentManager` to use for this transaction.
     */
    fun showDialog(childFragmentManager: FragmentManager) {
        show(childFragmentManager, TAG)
    }

    companion object {
        /**
         * Creates a new instance of `ErrorFactsDialog`.
         *
         * @return A new instance of `ErrorFactsDialog`.
         */
        fun create(): ErrorFactsDialog {
            return ErrorFactsDialog()
        }

        /**
         * The tag used to identify this dialog when added to a `FragmentManager`.
         */
        private const val TAG = "ErrorFactsDialog"
    }
}
