package ai.gardetor.app.base.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Hands the system bar insets of the fragment's view to applyWindowInsets each time they are
 * dispatched. The insets are not consumed, so child views still see them.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This can run many times, for example when the bars show or hide. Each call passes full
        // values, so overrides must set padding, never add to it.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            applyWindowInsets(bars.top, bars.bottom, bars.left, bars.right)
            insets
        }
        // A view added after the window's last inset pass gets none until it asks for them.
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * Does nothing by default. Arguments are pixels, ordered top, bottom, left, right.
     */
    open fun applyWindowInsets(top: Int, bottom: Int, left: Int, right: Int) = Unit
}
