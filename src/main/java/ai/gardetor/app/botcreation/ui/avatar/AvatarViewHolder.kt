/*
 * Shows one avatar from a drawable resource id, highlighting it when selected and reporting taps
 * with its resource URI and adapter position.
 */
package ai.gardetor.app.botcreation.ui.avatar

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemDefaultAvatarBinding
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.buildResourceUri
import ai.gardetor.app.utils.dpToPxFloat
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation

class AvatarViewHolder(val binding: ItemDefaultAvatarBinding, private val onClick: (Uri, Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(imgRes: Int, position: Int, selected: Boolean) {
        // Failures while building the URI or loading are logged, not thrown, so the list keeps
        // binding.
        runCatching {
            val context = binding.root.context
            val uri = context.buildResourceUri(imgRes)

            binding.root.setOnClickListener {
                onClick(uri, position)
            }

            // A background of 0 removes a highlight a recycled view may still carry.
            binding.imageView.setBackgroundResource(
                if (selected) R.drawable.bg_selected_avatar else 0
            )
            // With both caches off, each bind reloads the resource; the 32 dp radius is converted
            // to pixels.
            binding.imageView.load(uri) {
                placeholder(R.drawable.ic_avatar_placeholder_big)
                memoryCachePolicy(CachePolicy.DISABLED)
                diskCachePolicy(CachePolicy.DISABLED)
                transformations(RoundedCornersTransformation(dpToPxFloat(32)))
            }
        }.onFailure {
            AppLogger.logException(it)
        }
    }
}
