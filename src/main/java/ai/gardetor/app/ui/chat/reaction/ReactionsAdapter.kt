/*
 * Shows a fixed list of reactions in a RecyclerView, one row each with an icon and a title, and
 * passes the tapped reaction to a callback. The adapter inflates a row binding per holder and
 * hands each holder the same callback; binding looks up drawable and string resources by reaction.
 * The list is only read by index here, so rows reflect it in the order given.
 */
package ai.gardetor.app.ui.chat.reaction

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ItemReactionBinding
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.utils.AppLogger
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ReactionsAdapter(

    private val dataSet: List<Reaction>,
    private val onItemClicked: (Reaction) -> Unit

) : RecyclerView.Adapter<ReactionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToParent is false because RecyclerView adds the row view itself; the callback goes
        // into each holder so that bind can attach it.
        return ViewHolder(ItemReactionBinding.inflate(inflater, viewGroup, false), onItemClicked)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Position indexes dataSet directly; getItemCount keeps it within range.
        viewHolder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size

    class ViewHolder(

        private val itemBinding: ItemReactionBinding,
        private val onItemClicked: (Reaction) -> Unit

    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(reaction: Reaction) {

            // Both ids stay null for reactions without a mapping, such as UPVOTE_GENERAL,
            // DOWNVOTE_GENERAL and MESSAGE_DELETED, so their rows keep whatever icon and title the
            // layout or a recycled holder last showed.
            val iconResourceId: Int?
            val titleResourceId: Int?

            when (reaction) {
                Reaction.UPVOTE_INSIGHTFUL -> {
                    iconResourceId = R.drawable.ic_insightful
                    titleResourceId = R.string.chat_message_reaction_item_insightful
                }
                Reaction.UPVOTE_FUNNY -> {
                    iconResourceId = R.drawable.ic_funny
                    titleResourceId = R.string.chat_message_reaction_item_funny
                }

                Reaction.DOWNVOTE_TOO_GENERAL -> {
                    iconResourceId = R.drawable.ic_too_general
                    titleResourceId = R.string.chat_message_reaction_item_too_general
                }
                Reaction.DOWNVOTE_ROLE_MISMATCH -> {
                    iconResourceId = R.drawable.ic_role_mismatch
                    titleResourceId = R.string.chat_message_reaction_item_role_mismatch
                }
                Reaction.DOWNVOTE_MEANINGLESS -> {
                    iconResourceId = R.drawable.ic_meaningless
                    titleResourceId = R.string.chat_message_reaction_item_meaningless
                }
                Reaction.DOWNVOTE_OFFENSIVE -> {
                    iconResourceId = R.drawable.ic_offensive
                    titleResourceId = R.string.chat_message_reaction_item_offensive
                }
                Reaction.DOWNVOTE_WRITE_FEEDBACK -> {
                    iconResourceId = R.drawable.ic_write_feedback
                    titleResourceId = R.string.chat_message_reaction_item_write_feedback
                }
                Reaction.DOWNVOTE_BORING -> {
                    iconResourceId = R.drawable.ic_boring
                    titleResourceId = R.string.chat_message_reaction_item_boring
                }
                Reaction.DOWNVOTE_IGNORING_MY_REQUEST -> {
                    iconResourceId = R.drawable.ic_ignoring_my_request
                    titleResourceId = R.string.chat_message_reaction_item_ignoring_my_request
                }

                else -> {
                    // Remaining reactions have no icon or title here.
                    iconResourceId = null
                    titleResourceId = null
                }
            }

            if (iconResourceId != null) {
                // A failure while loading the drawable is logged through AppLogger and not
                // rethrown, so the row keeps its previous icon and the title is still set.
                try {
                    itemBinding.iconImageView.setImageResource(iconResourceId)
                }
                catch (t: Throwable) {
                    AppLogger.logException(t)
                }
            }
            if (titleResourceId != null) {
                itemBinding.titleText.setText(titleResourceId)
            }

            // The listener is set on every bind and replaces the one from the row's previous
            // reaction, so a tap reports the reaction currently shown.
            itemBinding.root.setOnClickListener {
                onItemClicked(reaction)
            }
        }

    }

}
