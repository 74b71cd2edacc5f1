/*
 * A rounded card on the preferences screen that inflates its subscribe layout into itself. The
 * host sets an HTML title and a confirm click handler, and can reach the background ImageView
 * directly.
 */
package ai.gardetor.app.ui.preferences

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ViewPreferenceSubscribeBinding
import ai.gardetor.app.utils.setHtmlText
import ai.gardetor.app.utils.dpToPxFloat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

class SubscribePreferenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Inflating with this card as the parent attaches the layout's views straight to the card.
     */
    private val binding = ViewPreferenceSubscribeBinding.inflate(LayoutInflater.from(context), this)

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.paymentsBackgroundColor))
        // Converts 12 dp to pixels for the corner radius.
        radius = dpToPxFloat(12)
    }

    fun getBackgroundImageView(): ImageView = binding.backgroundImage
    fun setOnConfirmButtonClickListener(listener: View.OnClickListener) {
        binding.btnConfirm.setOnClickListener(listener)
    }
    fun setTitle(title: String) {
        binding.title.setHtmlText(title)
    }
}
