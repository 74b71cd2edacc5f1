/*
 * No-argument action that clears the visibility flag and then opens the system photo picker
 * through the given launcher.
 */
package ai.gardetor.app.botcreation.ui.screen

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

class OpenImagePickerAction(private val visibleState: MutableState<Boolean>, private val imagePickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        // ImageOnly limits the picker to images; the picked Uri, or null on cancel, goes to the
        // launcher's own callback.
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
