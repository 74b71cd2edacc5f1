/*
 * Shows one fact tag's title. On a click it reports the tag with absoluteAdapterPosition read at
 * click time, so the position stays current after the list shifts.
 */
package ai.gardetor.app.botcreation.ui.facts

import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import ai.gardetor.app.databinding.ItemFactTagBinding
import androidx.recyclerview.widget.RecyclerView

class FactTagViewHolder(
    private val binding: ItemFactTagBinding,
    private val onClick: (tag: BotCreationFactTag, position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tag: BotCreationFactTag) {
        binding.textView.text = tag.title
        binding.textView.setOnClickListener {
            onClick.invoke(tag, absoluteAdapterPosition)
        }
    }

}
