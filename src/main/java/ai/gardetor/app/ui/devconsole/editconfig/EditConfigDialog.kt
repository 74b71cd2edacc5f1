/*
 * A dialog fragment that reads its parameter from arguments set by newInstance and pre-fills the
 * input with the parameter's current string. On OK it parses the trimmed text according to the
 * parameter type. The listener is looked up at each button press, the parent fragment first and
 * then the activity. If neither implements ResultListener, the result is silently dropped.
 */
package ai.gardetor.app.ui.devconsole.editconfig

import ai.gardetor.app.domain.models.config.ConfigParameter
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Edits one remote config parameter of the dev dashboard. OK hands the parameter with the typed
 * value to the parent's onParameterConfirmed; Reset hands the parameter as it was to
 * onParameterForced. A value that does not parse as the parameter's type is dropped.
 */
class EditConfigDialog : DialogFragment() {

    interface ResultListener {
        fun onParameterConfirmed(configParameter: ConfigParameter)
        fun onParameterForced(configParameter: ConfigParameter)
    }

    /**
     * Re-read from the arguments on every access. It throws when the dialog was not made through
     * newInstance, because requireArguments and !! both fail.
     */
    private val config: ConfigParameter
        get() = BundleCompat.getParcelable(requireArguments(), CONFIG_ARG, ConfigParameter::class.java)!!

    /**
     * Resolved anew on each call, so the current parent after recreation receives the result.
     */
    private val listener: ResultListener?
        get() = parentFragment as? ResultListener ?: activity as? ResultListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = config
        val input = EditText(requireContext()).apply { setText(config.str) }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(config.key)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                withValue(config, input.text.toString().trim())?.let { listener?.onParameterConfirmed(it) }
            }
            .setNeutralButton("Reset") { _, _ -> listener?.onParameterForced(config) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * Exhaustive over the four subclasses. Booleans need exactly "true" or "false", so "TRUE" or
     * "12.5" for a long gives null and nothing is sent.
     */
    private fun withValue(config: ConfigParameter, str: String): ConfigParameter? = when (config) {
        is ConfigParameter.StringConfigParameter -> config.copy(str = str)
        is ConfigParameter.BooleanConfigParameter -> str.toBooleanStrictOrNull()?.let { config.copy(str = str, value = it) }
        is ConfigParameter.LongConfigParameter -> str.toLongOrNull()?.let { config.copy(str = str, value = it) }
        is ConfigParameter.DoubleConfigParameter -> str.toDoubleOrNull()?.let { config.copy(str = str, value = it) }
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        private const val TAG = "EditConfigDialog"
        private const val CONFIG_ARG = "config_arg"

        /**
         * Arguments survive recreation, so the dialog can rebuild its parameter after a
         * configuration change.
         */
        fun newInstance(config: ConfigParameter) = EditConfigDialog().apply {
            arguments = Bundle().apply { putParcelable(CONFIG_ARG, config) }
        }
    }
}
