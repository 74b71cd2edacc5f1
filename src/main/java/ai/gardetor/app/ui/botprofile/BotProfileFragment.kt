/*
 * Hosts the bot profile as a Compose screen inside a fragment. The screen receives fragment
 * methods as callbacks to open the paywall, open the picture viewer and report errors. Both
 * dialogs are shown on this fragment's child manager.
 */
package ai.gardetor.app.ui.botprofile

import ai.gardetor.app.base.AppTheme
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.PicturesSet
import ai.gardetor.app.ui.botprofile.screen.BotProfileScreen
import ai.gardetor.app.ui.pictureviewer.PictureViewerDialog
import ai.gardetor.app.ui.subscription.MainSubscriptionDialogFragment
import ai.gardetor.app.ui.subscription.model.PaywallPlaces
import ai.gardetor.app.utils.handleError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BotProfileFragment : Hilt_BotProfileFragment() {

    companion object {
        /**
         * bundleOf accepts only types a Bundle can hold, so Bot must be one of them or this
         * throws; the bot is stored under "BOT_ARG".
         */
        fun newInstance(bot: Bot): BotProfileFragment {
            val fragment = BotProfileFragment()

            fragment.arguments = bundleOf("BOT_ARG" to bot)

            return fragment
        }
    }

    /**
     * Passed to the screen as a callback; opens the paywall tagged with BLURRED_PHOTO as a child
     * of this fragment.
     */
    private fun showSubscriptionDialog() {
        val dialog = MainSubscriptionDialogFragment.newInstance(PaywallPlaces.BLURRED_PHOTO)

        dialog.showDialog(childFragmentManager)
    }

    /**
     * Also a screen callback; index selects which entry of picturesList the viewer opens first.
     */
    fun showPicture(picturesList: List<PicturesSet?>, index: Int) {
        val dialog = PictureViewerDialog.newInstance(picturesList, index)

        dialog.showPreviewDialog(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed rather than when the fragment is.
        this.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        this.setContent {
            AppTheme {
                // viewModel() resolves its owner from the view tree, so the view model is scoped
                // to this fragment and survives recomposition.
                val viewModel = viewModel<BotProfileViewModel>()

                BotProfileScreen(viewModel, this@BotProfileFragment::showSubscriptionDialog, this@BotProfileFragment::showPicture, this@BotProfileFragment::handleError)
            }
        }
    }
}
