/*
 * Hosts the long onboarding flow as a Compose screen inside a fragment, and turns the view model's
 * one-off events into navigation or a paywall dialog. The screen reports events through
 * handleEvent. DelegateEffect connects two return paths to the same view model: dialog dismissals
 * reported to onDismiss, and the bot-creation screen's result, which arrives through a fragment
 * result listener. Both hooks exist only while the composition holds that view model and are
 * cleared when it is disposed.
 */
package ai.gardetor.app.ui.onboarding.longscreen

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.onboarding.longscreen.model.OnboardingLongSingleEvent
import ai.gardetor.app.ui.onboarding.longscreen.screen.OnboardingLongScreen
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.utils.handleError
import ai.gardetor.app.utils.router

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.compose.viewModel

import com.github.terrakok.modo.back
import com.github.terrakok.modo.forward
import com.github.terrakok.modo.newStack

import dagger.hilt.android.AndroidEntryPoint

import ai.gardetor.app.domain.models.bot.Bot

@AndroidEntryPoint
class OnboardingLongFragment : Hilt_OnboardingLongFragment(), DialogInterface.OnDismissListener {

    // Invoked when a dialog shown by this fragment (the paywall) is dismissed
    private var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Ties disposal of the composition to destruction of the view's lifecycle owner, so the
        // DisposableEffect cleanup also runs at that point.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        view.setContent {
            AppTheme {
                val model = viewModel<OnboardingLongViewModel>()

                DelegateEffect(model)

                OnboardingLongScreen(
                    viewModel = model,
                    onEvent = this::handleEvent,
                    onError = this::handleError
                )
            }
        }

        return view
    }

    /**
     * Does nothing when no effect is active, because the callback is null outside DelegateEffect.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.invoke()
    }

    @Composable
    fun DelegateEffect(viewModel: OnboardingLongViewModel) {
        // Keyed on the view model, so a new instance first runs onDispose for the old one and only
        // one set of hooks is ever registered.
        DisposableEffect(viewModel) {
            dismissCallback = { viewModel.onPaywallClosed() }

            setFragmentResultListener(BOT_CREATION_REQUEST_KEY) { _, bundle ->
                val bot = BundleCompat.getParcelable(bundle, "bot", Bot::class.java)

                viewModel.onBotCreated(bot)
            }

            onDispose {
                dismissCallback = null

                clearFragmentResultListener(BOT_CREATION_REQUEST_KEY)
            }
        }
    }

    private fun handleEvent(singleEvent: OnboardingLongSingleEvent) = when (singleEvent) {
        is OnboardingLongSingleEvent.ShowPaywall ->
            MainSubscriptionDialogFragment
                .newInstance(singleEvent.paywallPlaces)
                .showDialog(childFragmentManager)

        // Hands over the same request key, so the creation screen's result reaches the listener
        // registered in DelegateEffect.
        OnboardingLongSingleEvent.ShowBotCreation ->
            router.modo.forward(
                Screens.BotCreation(
                    showClose = false,
                    requestKey = BOT_CREATION_REQUEST_KEY,
                ),
            )

        OnboardingLongSingleEvent.ShowMainTab -> router.modo.newStack(Screens.MainTab())

        is OnboardingLongSingleEvent.ShowChat -> router.modo.newStack(
            Screens.MainTab(),
            Screens.Chat(bot = singleEvent.bot),
        )

        OnboardingLongSingleEvent.Close -> router.modo.back()
    }

    companion object {
        /**
         * Must stay identical for registering, clearing and navigating.
         */
        private const val BOT_CREATION_REQUEST_KEY =
            "OnboardingLongFragment.BOT_CREATION_REQUEST_KEY"

        fun create(): OnboardingLongFragment = OnboardingLongFragment()
    }
}
