/*
 * Shows the avatar picker as a Compose screen inside a fragment, built by newInstance, which
 * stores the close flag and request key in the arguments. onCreateView reads those arguments, then
 * wires the screen's close callback to returnResultAndClose and its errors to handleError.
 * returnResultAndClose posts an empty fragment result under the request key, then navigates back.
 */
package ai.gardetor.app.botcreation.ui.avatar.fragment

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionScreen
import ai.gardetor.app.botcreation.ui.avatar.screen.AvatarSelectionViewModel
import ai.gardetor.app.utils.handleError
import ai.gardetor.app.utils.navigator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.terrakok.modo.back
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AvatarSelectionFragment: Hilt_AvatarSelectionFragment() {

    companion object {
        fun newInstance(showClose: Boolean, requestKey: String): AvatarSelectionFragment {
            return AvatarSelectionFragment().apply {
                // These keys must match the ones read back in onCreateView.
                arguments = bundleOf("ARGS_SHOW_CLOSE" to showClose, "ARGS_REQUEST_KEY" to requestKey)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val args = requireArguments()
            val showClose = args.getBoolean("ARGS_SHOW_CLOSE")
            // Throws IllegalArgumentException if the fragment was created without a request key,
            // for example by bypassing newInstance.
            val requestKey = requireNotNull(args.getString("ARGS_REQUEST_KEY"))
            setContent {
                AppTheme {
                    val viewModel: AvatarSelectionViewModel = viewModel()
                    AvatarSelectionScreen(
                        viewModel = viewModel,
                        showClose = showClose,
                        requestKey = requestKey,
                        onClose = { returnResultAndClose(requestKey) },
                        onError = this@AvatarSelectionFragment::handleError
                    )
                }
            }
        }
    }

    private fun returnResultAndClose(requestKey: String) {
        // With an empty key no result is posted, but back navigation still runs.
        if (requestKey.isNotEmpty()) {
            setFragmentResult(requestKey, Bundle.EMPTY)
        }
        navigator.modo.back()
    }
}
