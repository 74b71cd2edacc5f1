/*
 * Builds a list delegate that renders an experience in the chats list with the shared
 * bindExperience helper and forwards taps.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.databinding.ItemExperienceBinding
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.adapter.bindExperience
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun experienceItemDelegate(
    onExperienceClick: (Experience) -> Unit
): AdapterDelegate<List<ChatsListItem>> = adapterDelegateViewBinding<ChatsListItem.ExperienceItem, ChatsListItem, ItemExperienceBinding>(
    { layoutInflater, root -> ItemExperienceBinding.inflate(layoutInflater, root, false) }
) {
    binding.root.run {
        // Forces full width over the inflated layout's value, once per created holder.
        layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        // Registered once per holder, but item is read at tap time, so it reflects the latest
        // bind.
        setOnClickListener { onExperienceClick(item.experience) }
    }
    bind { binding.bindExperience(item.experience) }
}
