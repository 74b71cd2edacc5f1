/*
 * Finds the generated binding classes by listing the databinding package directory on the test
 * class path. It calls each class's static inflate method reflectively into a FrameLayout and
 * collects every failure before asserting, so a single run reports all broken layouts at once. A
 * second test resolves a hard-coded raw resource id by name.
 */
package ai.gardetor.app.databinding

import ai.gardetor.app.R
import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every built view binding inflates its layout under the app theme and finds all its views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingLayoutsTest {
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // getResources may return several class path roots for the package. Each is read as a
        // directory, so the scan works only when the classes sit on disk rather than inside a jar.
        val names = javaClass.classLoader!!.getResources("ai/gardetor/app/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names.filter { it.endsWith("Binding.class") }) {
            val cls = Class.forName("ai.gardetor.app.databinding." + name.removeSuffix(".class"))
            val parent = FrameLayout(context)
            try {
                // The three-argument inflate(inflater, parent, attachToParent) is tried first.
                // Bindings for merge layouts have only inflate(inflater, parent), which attaches
                // at once. Classes with neither method are skipped without being counted.
                val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 2 }
                        ?.invoke(null, inflater, parent as ViewGroup)
                    ?: continue
                assertTrue(cls.name, (binding as ViewBinding).root != null)
                inflated++
            } catch (e: Exception) {
                // Reflection wraps anything inflate throws in an InvocationTargetException, so the
                // cause is reported when there is one.
                failures += "${cls.simpleName}: ${(e.cause ?: e)}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // Requiring more than 50 inflations keeps the test from passing when the scan finds few or
        // no classes.
        assertTrue("bindings inflated: $inflated", inflated > 50)
    }

    @Test
    fun pinnedRawIdOfTheSubscriptionVideoResolves() {
        // SubscriptionDialogFragment plays android.resource://<package>/2131755049; public.xml pins it.
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        // getResourceName throws if the id is unknown, so a missing resource fails here rather
        // than producing a wrong name.
        assertEquals("ai.gardetor.app:raw/onboarding", resources.getResourceName(2131755049))
    }
}
