/*
 * Takes a possibly null Uri and hands it unchanged to the view model's onGalleryImageSelected.
 */
package ai.gardetor.app.botcreation.ui.screen

import android.net.Uri

internal class GalleryImageSelectHandler(
    private val viewModel: BotCreationViewModel
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        onImageSelected(uri)
    }

    private fun onImageSelected(uri: Uri?) {
        viewModel.onGalleryImageSelected(uri)
    }
}
