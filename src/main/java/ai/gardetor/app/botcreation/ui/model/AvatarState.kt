package ai.gardetor.app.botcreation.ui.model

import android.net.Uri

/**
 * State of the avatar image
 */
sealed class AvatarState {
    /**
     * No avatar chosen yet.
     */
    data object Empty : AvatarState()

    /**
     * While the chosen image is loading
     * @param previewUri - uri of the preview
     */
    data class Loading(val previewUri: String) : AvatarState()

    data class Preview(val preview: String) : AvatarState()
    /**
     * Keeps the local preview alongside the uploaded uri so the image stays shown after upload.
     */
    data class Uploaded(val idleUri: Uri, val previewUri: String) : AvatarState()
}
