/*
 * Opens PictureViewerDialog over a FragmentActivity built by Robolectric, with three picture sets
 * whose files come from the backend stub. It checks that the viewer starts on the index it was
 * given, pages to the last picture and closes. The stub is started in the initializer and stopped
 * after the test. The main looper is idled after each interaction, so fragment transactions and
 * pager updates take effect before the assertions.
 */
package ai.gardetor.app.ui.botprofile

import ai.gardetor.app.domain.models.bot.PicturesSet
import ai.gardetor.app.ui.pictureviewer.PictureViewerDialog
import ai.gardetor.backendstub.BackendStub
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PictureViewerTest {
    init {
        BackendStub.start(0)
    }

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun viewerOpensOnTheTappedPictureAndPagesThroughAllOfThem() {
        val pictures = listOf(1, 2, 3).map {
            PicturesSet(large = PicturesSet.Picture("${BackendStub.baseUrl()}/files/media/daniela_$it.png", 256, 256))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // The second argument, 1, is the starting index, so the pager opens on the middle of the
        // three pictures.
        val viewer = PictureViewerDialog.newInstance(pictures, 1)
        viewer.showPreviewDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val pager = viewer.requireBinding().previewRecyclerView
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // Passing false moves the pager at once, without a scroll animation.
        pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        viewer.requireBinding().closeImageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the close click, no fragment remains under the tag the dialog was shown with.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PhotoPreviewDialog"))
    }
}
