/*
 * Hosts the onboarding UI as Compose content inside a fragment. The view is a ComposeView themed
 * with the brand color scheme, which gets the onboarding view model and hands it, along with the
 * fragment's error handler, to the onboarding screen.
 */
package ai.gardetor.app.ui.onboarding

import ai.gardetor.app.base.getBrandScheme
import ai.gardetor.app.ui.onboarding.screen.OnboardingScreen
import ai.gardetor.app.utils.handleError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Fragment() {

    companion object {
        fun newInstance(): OnboardingFragment = OnboardingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, which can end before
        // the fragment itself is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MaterialTheme(colorScheme = getBrandScheme()) {
                // Scoped to the fragment's view model store owner, so recomposition gets back the
                // same instance.
                val vm = viewModel<OnboardingViewModel>()
                OnboardingScreen(
                    viewModel = vm,
                    onHandleError = this@OnboardingFragment::handleError
                )
            }
        }
    }
}
