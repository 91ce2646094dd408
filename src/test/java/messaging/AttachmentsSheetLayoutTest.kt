package messaging

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.yandex.attachments.chooser.AttachLayout
import com.yandex.bricks.VisibleToUserView
import com.yango.driver.beta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The attachments chooser's sheet layout (F5): it holds the sheet's views; Back, seen before the
 * keyboard, goes to the sheet's listener (the chooser closes the sheet there) and is consumed only
 * when the listener takes it; hiding the sheet tells its visibility listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentsSheetLayoutTest {

    private fun back(layout: AttachLayout): Boolean =
        layout.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) and
            layout.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

    @Test
    fun backGoesToTheSheetAndHidingItIsReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = AttachLayout(activity)
        activity.setContentView(layout)
        assertNotNull(layout.findViewById<View>(R.id.messaging_tiles))

        var open = true
        layout.setOnBackClickListener { if (open) { open = false; true } else false }
        assertTrue(back(layout))
        assertFalse(open)
        assertFalse(back(layout))

        val seen = mutableListOf<Boolean>()
        layout.addVisibilityListener(VisibleToUserView.Listener { seen += it })
        layout.visibility = View.GONE
        layout.visibility = View.VISIBLE
        assertEquals(listOf(false, true), seen)
        assertTrue(layout.isVisibleToUser)
    }

    @Test(expected = IllegalArgumentException::class)
    fun theSheetTakesOnlyAVerticalOrientation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AttachLayout(activity).orientation = LinearLayout.HORIZONTAL
    }
}
