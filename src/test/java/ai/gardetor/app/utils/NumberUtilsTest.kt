/*
 * Checks under Robolectric, with a plain Application, that formatNumber truncates below a thousand
 * (999.9 gives 999) and adds one decimal and a suffix above, with T the largest (1e15 gives
 * 1000.0T).
 */
package ai.gardetor.app.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumberUtilsTest {
    @Test
    fun countsShortenWithSuffixAndSmallOnesAreTruncated() {
        assertEquals("999", formatNumber(999.9))
        assertEquals("1.0K", formatNumber(1000.0))
        assertEquals("5.4M", formatNumber(5_400_000.0))
        assertEquals("1000.0T", formatNumber(1e15))
    }
}
