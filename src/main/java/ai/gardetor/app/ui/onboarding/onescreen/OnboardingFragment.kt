/*
 * Hosts the single-screen onboarding as Compose UI inside a Hilt entry-point fragment.
 * onCreateView returns a ComposeView that applies AppTheme, gets OnboardingViewModel through
 * viewModel(), and hands it to OnboardingScreen together with the fragment's handleError as the
 * error callback.
 */
package ai.gardetor.app.ui.onboarding.onescreen

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.ui.onboarding.onescreen.screen.OnboardingScreen
import ai.gardetor.app.utils.handleError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, not on detach,
            // so a view that is rebuilt starts with a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val model: OnboardingViewModel = viewModel()
                    OnboardingScreen(
                        viewModel = model,
                        onError = this@OnboardingFragment::handleError,
                    )
                }
            }
        }

    companion object {

        fun newInstance() = OnboardingFragment()
    }
}
