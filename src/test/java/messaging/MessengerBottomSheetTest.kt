package messaging

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.yango.driver.beta.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.messaging.activity.MessengerBottomSheetBehavior
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MessengerRootLayoutUi

/**
 * A1's bottom-sheet layout (MessengerBottomSheetBehavior on the messenger root): a fresh launch slides
 * the sheet up from hidden and the background follows it; back hides the sheet and closes the screen,
 * and so does half expanding it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessengerBottomSheetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(R.style.YmMessengerTheme)
    }
    private val ui = MessengerRootLayoutUi(activity)
    private val sheet = MessengerBottomSheetBehavior(activity, ui.bottomSheetContainer, ui.root)

    private fun open(): MessengerBottomSheetBehavior {
        activity.setContentView(ui.root)
        sheet.attach(expandAnimated = true)
        assertEquals(0, ui.root.background.alpha)
        // Laid out and drawn: the sheet expands before the first frame.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun aFreshLaunchSlidesTheSheetUpAndTheBackgroundFollows() {
        open()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals(255, ui.root.background.alpha)
        runBlocking { sheet.awaitExpanded() }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backHidesTheSheetAndClosesTheScreen() {
        open()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        assertEquals(0, ui.root.background.alpha)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun halfExpandingCountsAsDismissing() {
        open()
        sheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        assertTrue(activity.isFinishing)
    }
}
