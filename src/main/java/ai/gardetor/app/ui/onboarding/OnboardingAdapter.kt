/*
 * Supplies the four onboarding pages to a banner pager: positions map to view types equal to
 * Onboarding ordinals, and those view types map to page layouts. Only the second page binds any
 * content, where it starts a raw video that loops. The adapter keeps the last VideoView it set up,
 * so currentPosition and seekAndPlay act on that view and do nothing until the second page has
 * been bound.
 */
package ai.gardetor.app.ui.onboarding

import ai.gardetor.app.R
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import timber.log.Timber

class OnboardingAdapter : BaseBannerAdapter<Onboarding>() {

    /**
     * Maps a view type back to its page layout; any value outside the four ordinals throws.
     */
    override fun e(viewType: Int): Int {
        return when (viewType) {
            Onboarding.First.ordinal -> R.layout.item_onboarding_first
            Onboarding.Second.ordinal -> R.layout.item_onboarding_second
            Onboarding.Third.ordinal -> R.layout.item_onboarding_third
            Onboarding.Fourth.ordinal -> R.layout.item_onboarding_fourth
            else -> throw IllegalArgumentException("Wrong viewType")
        }
    }

    /**
     * Positions 0 to 2 get their own page; every other position, including negative ones or 3 and
     * above, falls to Fourth.
     */
    override fun g(position: Int): Int {
        return when (position) {
            0 -> Onboarding.First.ordinal
            1 -> Onboarding.Second.ordinal
            2 -> Onboarding.Third.ordinal
            else -> Onboarding.Fourth.ordinal
        }
    }

    override fun b(holder: BaseViewHolder<Onboarding>?, data: Onboarding?, position: Int, pageSize: Int) {
        // Only position 1 (Second's ordinal) is acted on; the data argument is not used.
        if (position == Onboarding.Second.ordinal) {
            setupVideo(holder)
        }
    }


    /**
     * Holds only the most recently bound video view; binding the second page again replaces it.
     */
    private var videoView: VideoView? = null
    /**
     * Null until a video view has been found and stored.
     */
    val currentPosition get() = videoView?.currentPosition

    private fun setupVideo(holder: BaseViewHolder<Onboarding>?) {
        videoView = holder?.findViewById(R.id.vvAnimatedPhoto)

        if (videoView != null) {
            try {
                // Addresses the bundled raw clip by the app's package name and its resource id.
                val uri = Uri.parse("android.resource://${videoView!!.context.packageName}/${R.raw.onboarding_loader}")
                videoView?.setVideoURI(uri)

                // Restarting on completion makes the clip loop; the listener goes through the
                // adapter's field, so it restarts whichever view was stored last.
                videoView?.setOnCompletionListener { replayVideo(this, it) }
                videoView?.start()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {

        private fun replayVideo(adapter: OnboardingAdapter, mp: MediaPlayer) {
            adapter.videoView?.start()
        }

    }

    /**
     * The position is in milliseconds, the same unit currentPosition returns, so a saved playback
     * point can be passed back here.
     */
    fun seekAndPlay(position: Int) {
        videoView?.requestFocus()
        videoView?.seekTo(position)
        videoView?.start()
    }


}
