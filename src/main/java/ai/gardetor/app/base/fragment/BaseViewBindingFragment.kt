package ai.gardetor.app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates the view with bindingInflater (a generated Binding::inflate). binding is valid only
 * between onCreateView and onDestroyView; reading it outside that window throws.
 */
abstract class BaseViewBindingFragment<Binding : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : BaseFragment() {

    private var _binding: Binding? = null
    val binding: Binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    /**
     * Runs onBindingCreated before the subclass's own onViewCreated body, which calls super first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(binding)
    }

    open fun onBindingCreated(binding: Binding) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the view hierarchy is not held while the fragment outlives its
        // view. Any later read of binding throws.
        _binding = null
    }
}
