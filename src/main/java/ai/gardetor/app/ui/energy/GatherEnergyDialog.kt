/*
 * Hosts DialogView in a DialogFragment through a view-binding layout that holds a ComposeView.
 * Callers build the dialog with newInstance, which stores the amount and action in the arguments
 * bundle, and then show it with showIn. onViewCreated reads those arguments back, and a button tap
 * dismisses the dialog.
 */
package ai.gardetor.app.ui.energy

import ai.gardetor.app.R
import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.databinding.ItemComposableBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class GatherEnergyDialog : DialogFragment() {

    private var _binding: ItemComposableBinding? = null
    /**
     * Throws a NullPointerException while _binding is null, for example before onCreateView
     * assigns it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be applied before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppThemeDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemComposableBinding.inflate(layoutInflater, container, false).apply {
            composeView.apply {
                // Ties the composition to the view tree's lifecycle, so it is disposed when the
                // dialog's view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            AppTheme {
                // If there are no arguments, the amount becomes 0 and the action becomes null, so
                // the button shows the OK label.
                val energyAmount = arguments?.getInt(ARGS_ENERGY_AMOUNT) ?: 0
                val action = arguments?.getString(ARGS_ACTION)
                DialogView(energyAmount, action) { dismiss() }
            }
        }
    }

    fun showIn(childFragmentManager: FragmentManager) {
        this.show(childFragmentManager, TAG)
    }

    companion object {
        const val TAG = "GatherEnergyDialog"
        /**
         * The keys are prefixed with TAG so they cannot clash with other entries in the bundle.
         */
        private const val ARGS_ENERGY_AMOUNT = "$TAG.ARGS_ENERGY_AMOUNT"
        private const val ARGS_ACTION = "$TAG.ARGS_ACTION"

        fun newInstance(energyAmount: Int, action: String?) = GatherEnergyDialog().apply {
            arguments = bundleOf(
                ARGS_ENERGY_AMOUNT to energyAmount,
                ARGS_ACTION to action
            )
        }
    }
}
