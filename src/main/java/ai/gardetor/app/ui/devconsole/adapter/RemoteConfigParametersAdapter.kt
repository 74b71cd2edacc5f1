/*
 * Shows remote config parameters in a RecyclerView, one row per parameter with its key, value,
 * source and type. setItems replaces the whole list and redraws every row. Each ViewHolder
 * remembers the parameter it last bound, so its one click listener, set when the holder is
 * created, passes the current parameter to the callback given to the adapter.
 */
package ai.gardetor.app.ui.devconsole.adapter

import ai.gardetor.app.databinding.ItemRemoteConfigParameterBinding
import ai.gardetor.app.domain.models.config.ConfigParameter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RemoteConfigParametersAdapter(private val onItemClicked: (ConfigParameter) -> Unit) :
    RecyclerView.Adapter<RemoteConfigParametersAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems is first called.
     */
    private var items = listOf<ConfigParameter>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemRemoteConfigParameterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemClicked)
    }

    fun setItems(items: List<ConfigParameter>) {
        this.items = items
        // The list is swapped without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        private val binding: ItemRemoteConfigParameterBinding,
        private val onItemClicked: (ConfigParameter) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so a click before then is ignored.
         */
        private var config: ConfigParameter? = null

        init {
            // The listener reads config when clicked, so a recycled holder reports its newest
            // item.
            binding.root.setOnClickListener {
                config?.let(onItemClicked)
            }
        }

        fun bind(config: ConfigParameter) {
            this.config = config
            binding.apply {
                keyText.text = config.key
                // Value and source share one line, with the source in square brackets.
                valueText.text = "${config.str} [${config.source}]"
                // The when has no else branch, so it must cover every ConfigParameter subtype and
                // needs a new case if one is added.
                valueTypeText.text = when (config) {
                    is ConfigParameter.BooleanConfigParameter -> "Boolean"
                    is ConfigParameter.DoubleConfigParameter -> "Double"
                    is ConfigParameter.LongConfigParameter -> "Long"
                    is ConfigParameter.StringConfigParameter -> "String"
                }
            }
        }
    }
}
