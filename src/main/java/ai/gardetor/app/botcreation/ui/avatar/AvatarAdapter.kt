/*
 * Lists default avatars in a RecyclerView behind a header row with camera and gallery buttons.
 * Position 0 is the header and each later position maps to dataSet index position minus one. The
 * adapter keeps the selected position and the last inflated header binding; the enable and disable
 * calls act on that binding and do nothing before one exists.
 */
package ai.gardetor.app.botcreation.ui.avatar

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemDefaultAvatarBinding
import ai.gardetor.app.databinding.ItemHeaderAvatarBinding
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AvatarAdapter(
    val dataSet: List<Int>,
    private val onClick: (Uri, Int) -> Unit,
    private val onCameraButtonClicked: () -> Unit,
    private val onGalleryButtonClicked: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerBinding: ItemHeaderAvatarBinding? = null
    /**
     * Adapter position of the highlighted avatar, counted with the header; -1 means none.
     */
    private var selectedPosition = -1

    fun disableHeaderButtons() {
        headerBinding?.cameraButton?.isEnabled = false
        headerBinding?.galleryButton?.isEnabled = false
    }

    fun enableHeaderButtons() {
        headerBinding?.cameraButton?.isEnabled = true
        headerBinding?.galleryButton?.isEnabled = true
    }

    /**
     * Going from 3 to 5 rebinds rows 3 and 5; passing the current value does nothing, and -1
     * clears the highlight.
     */
    fun setSelectedPosition(newPosition: Int) {
        val previousSelectedPosition = selectedPosition
        if (previousSelectedPosition != newPosition) {
            selectedPosition = newPosition
            if (previousSelectedPosition != -1) {
                notifyItemChanged(previousSelectedPosition)
            }
            if (newPosition != -1) {
                notifyItemChanged(newPosition)
            }
        }
    }

    /**
     * One extra slot for the header, so an empty dataSet still shows the buttons.
     */
    override fun getItemCount(): Int = dataSet.size + 1

    /**
     * Layout ids serve as view types, which onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.item_header_avatar
        } else {
            R.layout.item_default_avatar
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_header_avatar -> {
                ItemHeaderAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .also { headerBinding = it }.run {
                        AvatarHeaderViewHolder(this, onCameraButtonClicked, onGalleryButtonClicked)
                    }
            }

            R.layout.item_default_avatar -> {
                ItemDefaultAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { AvatarViewHolder(this, onClick) }
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Position 1 shows dataSet[0]; the holder gets the adapter position, the same numbering as
     * selectedPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AvatarHeaderViewHolder -> holder.bindClickListeners()
            is AvatarViewHolder -> holder.bind(
                imgRes = dataSet[position - 1],
                position = position,
                selected = position == selectedPosition,
            )
        }
    }
}
