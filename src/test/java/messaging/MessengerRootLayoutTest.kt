package messaging

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.yango.driver.beta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.MessengerRootLayoutUi

/**
 * The messenger activity's root (MessengerRootLayoutUi over the view DSL): the fragment container
 * sits in the bottom-sheet container under the id MessengerActivity looks its fragment up by, and
 * the root takes no touch until touch is enabled, then reports a copy of each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessengerRootLayoutTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ui = MessengerRootLayoutUi(activity)

    private fun touch(): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
    }

    @Test
    fun fragmentContainerStandsInTheSheetUnderTheActivitysId() {
        activity.setContentView(ui.root)
        val container = activity.findViewById<ViewGroup>(R.id.fragment_container)!!
        assertSame(ui.fragmentContainer, container)
        assertSame(ui.bottomSheetContainer, container.parent)
        assertSame(ui.root, ui.bottomSheetContainer.parent)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.layoutParams.width)
    }

    @Test
    fun touchesAreSwallowedUntilEnabledThenReported() {
        activity.setContentView(ui.root)
        val reported = ArrayList<Int>()
        ui.root.tapReporter = unnamed.TapReporter { reported += it.actionMasked }

        // Before the messenger is ready the root takes no touch and reports none (the mistake of
        // tapping the splash is harmless).
        assertFalse(ui.root.dispatchTouchEvent(touch()))
        assertTrue(reported.isEmpty())

        ui.root.touchEnabled = true
        ui.root.dispatchTouchEvent(touch())
        assertEquals(listOf(MotionEvent.ACTION_DOWN), reported)
    }
}
