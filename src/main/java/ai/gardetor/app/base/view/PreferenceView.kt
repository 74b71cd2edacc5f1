/*
 * A compound view shows a title and a value through an inflated binding. The title comes from the
 * XML attribute or from setTitle, the value only from setValue, and the value property reads back
 * the text on screen.
 */
package ai.gardetor.app.base.view

import ai.gardetor.app.R
import ai.gardetor.app.databinding.ViewPreferenceBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads

class PreferenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val value: String
        get() = binding.valueTextView.text.toString()

    /**
     * This is declared before the init block because initializers run in textual order and init
     * writes to the title view.
     */
    private val binding: ViewPreferenceBinding = ViewPreferenceBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView, defStyleAttr, 0)
        // First attribute of the PreferenceView styleable holds the title
        typedArray.getString(R.styleable.PreferenceView_title)?.let { binding.titleTextView.text = it }
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    fun setValue(value: String) {
        binding.valueTextView.text = value
    }
}
