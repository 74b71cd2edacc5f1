/*
 * Shows fact tags in a RecyclerView and forwards clicks. Each holder gets a callback that calls
 * onTagClick with this adapter, the tag and the clicked position. tags and onTagClick are
 * lateinit, so both must be set before the list is measured or bound, or access throws.
 */
package ai.gardetor.app.botcreation.ui.facts

import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import ai.gardetor.app.databinding.ItemFactTagBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FactTagAdapter() : RecyclerView.Adapter<FactTagViewHolder>() {

    lateinit var tags: List<BotCreationFactTag>

    lateinit var onTagClick: (
        adapter: FactTagAdapter,
        tag: BotCreationFactTag,
        position: Int
    ) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FactTagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemFactTagBinding.inflate(inflater, parent, false)
        // onTagClick is read only when a click happens, so a later reassignment also reaches
        // existing holders.
        return FactTagViewHolder(binding) { tag, position ->
            onTagClick.invoke(
                this,
                tag,
                position
            )
        }
    }

    override fun onBindViewHolder(holder: FactTagViewHolder, position: Int) {
        holder.bind(tags[position])
    }

    override fun getItemCount() = tags.size
}
