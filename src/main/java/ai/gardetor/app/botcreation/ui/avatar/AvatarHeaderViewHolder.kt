/*
 * Header row holder that forwards camera and gallery button taps to the callbacks given at
 * construction.
 */
package ai.gardetor.app.botcreation.ui.avatar

import ai.gardetor.app.databinding.ItemHeaderAvatarBinding
import androidx.recyclerview.widget.RecyclerView

class AvatarHeaderViewHolder(
    val itemBinding: ItemHeaderAvatarBinding,
    private val onCameraButtonClicked: () -> Unit,
    private val onGalleryButtonClicked: () -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Runs on each bind and replaces any earlier listeners on both buttons.
     */
    fun bindClickListeners() = itemBinding.run {
        cameraButton.setOnClickListener {
            onCameraButtonClicked()
        }
        galleryButton.setOnClickListener {
            onGalleryButtonClicked()
        }
    }
}
