/*
 * Shows each PicturesSet as one zoomable picture page. The adapter creates ViewHolders and hands
 * both callbacks to each one when it is created, so the listeners are wired once per view rather
 * than on every bind. bind only starts a Coil load of the picture URL into the root view.
 */
package ai.gardetor.app.ui.pictureviewer.adapter

import ai.gardetor.app.databinding.ItemPreviewBinding
import ai.gardetor.app.domain.models.bot.PicturesSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest

class PreviewAdapter(
    private val items: List<PicturesSet>,
    private val onScaleListener: (Boolean) -> Unit,
    private val onTapListener: () -> Unit
) : RecyclerView.Adapter<PreviewAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onScaleListener, onTapListener)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        private val binding: ItemPreviewBinding,
        onScaleListener: (Boolean) -> Unit,
        onTapListener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Reports zoomed only when the photo's scale is above 1.1, not merely above 1.0, so a
            // scale of 1.05 still reports false and 1.2 reports true.
            binding.root.setOnScaleChangeListener { _, _, _ ->
                onScaleListener(binding.photoView.scale > 1.1f)
            }
            binding.root.setOnViewTapListener { _, _, _ ->
                onTapListener()
            }
        }

        fun bind(item: PicturesSet?) {
            // A null item or picture skips loading entirely, and nothing is cleared from the view.
            item?.picture?.let {
                binding.root.let { image ->
                    Coil.imageLoader(image.context).enqueue(
                        ImageRequest.Builder(image.context)
                            .data(it.url)
                            .target(image)
                            .build()
                    )
                }
            }
        }
    }
}
