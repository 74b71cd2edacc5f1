/*
 * Shows a preference row with its own layout, whose title is HTML text tinted with the highlight
 * color. The row itself is made non-clickable, so only the confirm button triggers the
 * preference's normal click handling.
 */
package ai.gardetor.app.ui.preferences

import ai.gardetor.app.R
import ai.gardetor.app.utils.colorToHex
import ai.gardetor.app.utils.setHtmlText
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class SubscribePreference : Preference {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        layoutResource = R.layout.item_preference_subscribe
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Taps on the row are ignored; the button below forwards its tap through performClick
        // instead.
        holder.itemView.isClickable = false
        val title = holder.findViewById(R.id.title) as TextView
        val titleHtml = context.getString(R.string.preference_subscribe_title_html)
        // The string resource is a format pattern, and the highlight color in hex form fills its
        // placeholder.
        title.setHtmlText(String.format(titleHtml, context.colorToHex(R.color.highlightColor)))

        val btnSubscribe = holder.findViewById(R.id.btnConfirm)
        btnSubscribe.isClickable = true
        btnSubscribe.setOnClickListener {
            holder.itemView.performClick() }
    }

}
