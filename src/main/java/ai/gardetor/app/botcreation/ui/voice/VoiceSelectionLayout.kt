/*
 * Shows two lists of voice names, feminine and masculine, as pages 0 and 1 of a ViewPager, with
 * two tabs and a sliding indicator, and reports user actions to listener callbacks. The adapters,
 * pager and listeners are built in onAttachedToWindow, so setVoice and setVoiceGroup calls made
 * earlier only store their values, which are applied there. Picks, tab taps and swipes are sent
 * out through the listeners. The selection marks change only through setVoice; the indicator moves
 * through setVoiceGroup or a swipe.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.ui.model.BotVoicesGroup
import ai.gardetor.app.botcreation.ui.model.SelectedVoice
import ai.gardetor.app.databinding.LayoutVoiceSelectionBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager

class VoiceSelectionLayout constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Receives a new SelectedVoice when a row in either list is picked; the row's selected mark is
     * set only when the voice comes back through setVoice.
     */
    var voiceChangeListener: ((voice: SelectedVoice) -> Unit)? = null
    var voiceGroupChangeListener: ((botVoicesGroup: BotVoicesGroup) -> Unit)? = null

    private var feminineAdapter: BotVoicesAdapter? = null
    private var masculineAdapter: BotVoicesAdapter? = null
    private var transitionScene: Scene? = null

    private var selectedVoice: SelectedVoice? = null
    /**
     * Group last set through setVoiceGroup or reached by a swipe; it decides whether to redraw or
     * report.
     */
    private var voiceGroup: BotVoicesGroup = BotVoicesGroup.Feminine
    /**
     * Group last passed to showGroup, replayed on the next attach.
     */
    private var currentGroup: BotVoicesGroup = BotVoicesGroup.Feminine

    private val binding: LayoutVoiceSelectionBinding

    init {
        orientation = VERTICAL
        binding = LayoutVoiceSelectionBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val botVoicesFeminine = resources.getStringArray(R.array.bot_voices_feminine)
        feminineAdapter = BotVoicesAdapter(botVoicesFeminine) { voice, position ->
            val newVoice = SelectedVoice(
                position,
                BotVoicesGroup.Feminine,
                voice
            )
            // Marks the picked row as playing at once, while the selected mark waits for setVoice.
            feminineAdapter?.setPlayingPosition(position)
            voiceChangeListener?.invoke(newVoice)
        }
        val botVoicesMasculine = resources.getStringArray(R.array.bot_voices_masculine)
        masculineAdapter = BotVoicesAdapter(botVoicesMasculine) { voice, position ->
            val newVoice = SelectedVoice(
                position,
                BotVoicesGroup.Masculine,
                voice
            )
            masculineAdapter?.setPlayingPosition(position)
            voiceChangeListener?.invoke(newVoice)
        }
        // Applies values stored by calls made before attach, now that the adapters exist.
        setVoice(selectedVoice)
        setVoiceGroup(currentGroup)
        with(binding.feminineBotVoicesRecyclerView) {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = feminineAdapter
        }
        with(binding.masculineBotVoicesRecyclerView) {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = masculineAdapter
        }
        // Tab taps only report the group; the page and indicator move when the group comes back
        // through setVoiceGroup.
        binding.feminineTextView.setOnClickListener {
            voiceGroupChangeListener?.invoke(BotVoicesGroup.Feminine)
        }
        binding.masculineTextView.setOnClickListener {
            voiceGroupChangeListener?.invoke(BotVoicesGroup.Masculine)
        }
        binding.voicesViewPager.adapter = VoicePagerAdapter()
        binding.voicesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val group = when (position) {
                    0 -> BotVoicesGroup.Feminine
                    1 -> BotVoicesGroup.Masculine
                    else -> return
                }
                showGroup(group)
                // voiceGroup is updated before reporting, so when the caller echoes the group into
                // setVoiceGroup it matches and showGroup does not run a second time.
                if (voiceGroup != group) {
                    voiceGroup = group
                    voiceGroupChangeListener?.invoke(group)
                }
            }
        })
        transitionScene = Scene(binding.checkerFrameLayout, binding.selectedCheckerView)
        showGroup(voiceGroup)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapters are rebuilt on the next attach, which replays the stored voice and group
        // into them.
        feminineAdapter = null
        masculineAdapter = null
    }

    fun showGroup(botVoicesGroup: BotVoicesGroup) {
        currentGroup = botVoicesGroup
        when (botVoicesGroup) {
            BotVoicesGroup.Masculine -> {
                binding.voicesViewPager.setCurrentItem(1, true)
                // The delayed transition animates the indicator's gravity change; reassigning
                // layoutParams makes the view lay out again with the new gravity.
                TransitionManager.beginDelayedTransition(binding.checkerFrameLayout)
                with(binding.selectedCheckerView) {
                    (layoutParams as? FrameLayout.LayoutParams)?.apply {
                        gravity = Gravity.END
                    }?.also { layoutParams = it }
                }
            }
            BotVoicesGroup.Feminine -> {
                binding.voicesViewPager.setCurrentItem(0, true)
                TransitionManager.beginDelayedTransition(binding.checkerFrameLayout)
                with(binding.selectedCheckerView) {
                    (layoutParams as? FrameLayout.LayoutParams)?.apply {
                        gravity = Gravity.START
                    }?.also { layoutParams = it }
                }
            }
            else -> {}
        }
    }

    /**
     * A null voice is stored but leaves both lists' marks unchanged. Example: a Masculine voice at
     * position 2 sets the masculine adapter to 2 and the feminine one to -1, so only one list
     * shows a selection.
     */
    fun setVoice(selectedVoice: SelectedVoice?) {
        this.selectedVoice = selectedVoice
        if (selectedVoice == null) return
        when (selectedVoice.botVoicesGroup) {
            BotVoicesGroup.Feminine -> {
                feminineAdapter?.setSelectedPosition(selectedVoice.position)
                masculineAdapter?.setSelectedPosition(-1)
            }
            BotVoicesGroup.Masculine -> {
                feminineAdapter?.setSelectedPosition(-1)
                masculineAdapter?.setSelectedPosition(selectedVoice.position)
            }
            else -> {}
        }
    }

    fun setVoiceGroup(selectedGroup: BotVoicesGroup) {
        // The group is shown only when it differs from the stored one, so repeated updates with
        // the same group do not restart the page animation.
        if (voiceGroup != selectedGroup) showGroup(selectedGroup)
        voiceGroup = selectedGroup
    }
}
