/*
 * Uses a real Robolectric activity, an IsolatedFragmentUi and a DeferredResultActivityHost.
 * showScreen attaches the host by setting the UI root as content, inserting the host into the
 * result slot, then running the pending main-looper tasks. Callbacks append text to `events`, so
 * one assertion checks which callbacks ran and in what order.
 */
package messaging

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import com.yandex.messaging.isolated.IsolatedFragmentUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DeferredResultActivityHost

/**
 * The embedded screens' activity-result host (DeferredResultActivityHost in IsolatedFragmentUi's
 * result slot): a start waits until the host is attached, results reach the callback of their
 * request code, and detaching tells every callback and drops them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeferredResultHostTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ui = IsolatedFragmentUi(activity)
    private val host = DeferredResultActivityHost(activity)
    private val events = ArrayList<String>()

    private fun callback(name: String) = object : DeferredResultActivityHost.ResultCallback {
        override fun onResult(resultCode: Int, data: Intent?) { events += "$name result $resultCode" }
        override fun onDetached() { events += "$name detached" }
    }

    private fun showScreen() {
        activity.setContentView(ui.root)
        ui.resultHostSlot.insert(host)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startWaitsForAttachAndOnlyTheLastRequestStarts() {
        // Both starts come before the host is attached.
        host.startForResult(Intent("first"), 1)
        host.startForResult(Intent("second"), 2)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        showScreen()

        // Only the second request starts once attached: the pending "first" was replaced, as the
        // next null shows.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("second", started.intent.action)
        assertEquals(2, started.requestCode)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // Once the host is attached, a start goes out at once.
        host.startForResult(Intent("third"), 3)
        assertEquals(3, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun resultsReachTheirRequestCodeAndDetachDropsCallbacks() {
        showScreen()
        assertTrue(host.isAttached)
        host.addResultCallback(7, callback("seven"))
        host.addResultCallback(8, callback("eight"))
        // The removal comes before any result, so request 8 gets nothing.
        host.removeResultCallback(8)

        // A result for a request nobody waits for (the harmless mistake) reaches no callback.
        host.onActivityResult(9, Activity.RESULT_OK, null)
        host.onActivityResult(8, Activity.RESULT_OK, null)
        host.onActivityResult(7, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("seven result ${Activity.RESULT_CANCELED}"), events)

        // Replacing the content view takes the UI root off screen. Idling lets the detach reach
        // the host, which tells callback seven and drops it.
        activity.setContentView(FrameLayout(activity))
        shadowOf(Looper.getMainLooper()).idle()
        // This result comes after the detach and reaches no callback.
        host.onActivityResult(7, Activity.RESULT_OK, null)
        // The removed callback eight is not told about the detach.
        assertEquals(listOf("seven result ${Activity.RESULT_CANCELED}", "seven detached"), events)
    }
}
