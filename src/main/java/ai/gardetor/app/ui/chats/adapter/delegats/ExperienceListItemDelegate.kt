/*
 * Builds an adapter delegate that shows a ChatsListItem.ExperienceListItem as a horizontal nested
 * list and passes taps on an experience to onExperienceClick. The layout manager and spacing are
 * set once per view holder, and each bind gives the holder a new ExperiencesAdapter.
 */
package ai.gardetor.app.ui.chats.adapter.delegats

import ai.gardetor.app.databinding.ItemExperienceListBinding
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.ui.SameSpaceItemDecoration
import ai.gardetor.app.ui.chats.model.ChatsListItem
import ai.gardetor.app.ui.explore.adapter.ExperiencesAdapter
import ai.gardetor.app.utils.dpToPx
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun experienceListItemDelegate(
        onExperienceClick: (Experience) -> Unit
): AdapterDelegate<List<ChatsListItem>> = adapterDelegateViewBinding<ChatsListItem.ExperienceListItem, ChatsListItem, ItemExperienceListBinding>(
    { layoutInflater, root ->
        ItemExperienceListBinding.inflate(layoutInflater, root, false)
    }
) {
    binding.recyclerView.layoutManager = LinearLayoutManager(
        binding.root.context,
        LinearLayoutManager.HORIZONTAL,
        false
    )
    // Added once per holder, because doing this in bind would stack another decoration on each
    // rebind and widen the gaps.
    binding.recyclerView.addItemDecoration(
        SameSpaceItemDecoration(
            dpToPx(10)
        )
    )

    bind {
        // A fresh adapter on each bind keeps a recycled holder from showing the previous item's
        // experiences.
        binding.recyclerView.adapter = ExperiencesAdapter(
            item.experienceList,
            onExperienceClick
        )
    }
}
