/*
 * Shows the character-creation Compose screen inside a Hilt fragment and turns its callbacks into
 * dialogs and navigation through the Modo router. newInstance packs the arguments that
 * onCreateView and onClose later read with requireArguments, so the fragment must be built through
 * it. Closing either returns a result to a caller or navigates itself.
 */
package ai.gardetor.app.botcreation.ui

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.botcreation.ui.dialog.ErrorFactsDialog
import ai.gardetor.app.botcreation.ui.screen.BotCreationViewModel
import ai.gardetor.app.botcreation.ui.screen.CharacterCreationScreen
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.findRouter
import ai.gardetor.app.utils.handleError

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewmodel.compose.viewModel

import com.github.terrakok.modo.backTo
import com.github.terrakok.modo.backToRoot
import com.github.terrakok.modo.forward

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BotCreationFragment : Hilt_BotCreationFragment() {
    companion object {
        fun newInstance(avatarPath: String?, showClose: Boolean, requestKey: String) =
            BotCreationFragment().apply {
                arguments = Bundle().apply {
                    putString("avatar_path", avatarPath)
                    putBoolean("show_close", showClose)
                    putString("request_key", requestKey)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
            // down with the view, not only when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppTheme {
                    // Obtained inside composition from the current view model store owner, so the
                    // same instance survives recomposition.
                    val viewModel: BotCreationViewModel = viewModel()
                    CharacterCreationScreen(
                        showClose = requireArguments().getBoolean("show_close"),
                        viewModel = viewModel,
                        showRizzLimits = ::showSubscriptionPaywall,
                        showUnderageContentDetected = ::showUnderageContentDetected,
                        onClose = ::onClose,
                        showError = this@BotCreationFragment::handleError
                    )
                }
            }
        }
    }

    private fun showSubscriptionPaywall(paywall: PaywallPlaces) {
        // Shown on the activity's manager, so the paywall is not tied to this fragment's
        // lifecycle.
        MainSubscriptionDialogFragment
            .newInstance(paywall)
            .showDialog(requireActivity().supportFragmentManager)
    }

    private fun showUnderageContentDetected() {
        // Uses the child manager, so this dialog goes away with the fragment.
        ErrorFactsDialog
            .create()
            .showDialog(childFragmentManager)
    }

    // With a request key the created bot goes back to the caller as a fragment result;
    // without one the main tab is restored and the bot, if any, is opened in a chat.
    private fun onClose(bot: Bot?) {
        // Throws if newInstance was bypassed; an empty string marks "no caller waiting".
        val requestKey = requireNotNull(requireArguments().getString("request_key"))
        if (requestKey.isNotEmpty()) {
            // A null bot still sends Bundle.EMPTY, so the caller's listener fires either way.
            val result = bot?.let { bundleOf("bot" to bot) } ?: Bundle.EMPTY
            setFragmentResult(requestKey, result)
            findRouter().modo.backToRoot()
        } else {
            // Returning to the main tab first means the chat opened next sits on top of it.
            findRouter().modo.backTo(Screens.MainTab().id)
            bot?.let {
                findRouter().modo.forward(Screens.Chat(bot = bot))
            }
        }
    }
}
