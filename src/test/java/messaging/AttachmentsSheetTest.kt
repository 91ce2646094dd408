/*
 * Puts a 400-pixel-tall sheet with ModalBottomSheetBehavior at the bottom of a coordinator that is
 * measured and laid out by hand at 1000×1600. A recording callback collects every state change.
 * Synthetic down/up taps go through the root view. One test expects a tap inside the expanded
 * sheet to keep it open and a tap above it to collapse it. The other expects a callback removed
 * before any change to record nothing.
 */
package messaging

import android.app.Activity
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.attachments.common.ModalBottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The attachments chooser's sheet (F5): once laid out and expanded, a tap inside it leaves it open
 * and a tap that starts and ends above it collapses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentsSheetTest {

    /**
     * Sends a down and then an up at one point through the root, as the coordinator would see a
     * tap. Each event is recycled after dispatch, since obtain() takes events from a pool.
     */
    private fun tap(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one timestamp and meta state 0, so the gesture has no duration or
            // movement.
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun anExpandedSheetCollapsesOnATapOutsideIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = CoordinatorLayout(activity)
        val sheet = FrameLayout(activity)
        val behavior = ModalBottomSheetBehavior()
        root.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400).apply {
            gravity = Gravity.BOTTOM
            setBehavior(behavior)
        })
        activity.setContentView(root)
        // Exact measure and layout give the sheet real bounds before any tap. At 400 pixels tall
        // and bottom-aligned in 1600, it spans y 1200 to 1600.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1000, 1600)

        val states = mutableListOf<Int>()
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) { states += newState }
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // The state is set only after layout. The callback, added first, records EXPANDED as its
        // first entry.
        behavior.setStateSafely(BottomSheetBehavior.STATE_EXPANDED)

        // y = 1400 falls inside the sheet's 1200–1600 band.
        tap(root, 500f, 1400f)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)

        // y = 200 lies above the sheet's top at 1200, so both down and up land outside it.
        tap(root, 500f, 200f)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)
        // Exactly two transitions are expected, with no extra states such as dragging or settling
        // recorded between them.
        assertEquals(listOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED), states)
    }

    @Test
    fun aRemovedCallbackHearsNoLaterStates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = CoordinatorLayout(activity)
        val behavior = ModalBottomSheetBehavior()
        root.addView(FrameLayout(activity), CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400).apply {
            gravity = Gravity.BOTTOM
            setBehavior(behavior)
        })
        activity.setContentView(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1000, 1600)

        val states = mutableListOf<Int>()
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) { states += newState }
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        }
        behavior.addBottomSheetCallback(callback)
        // The callback is removed before the first change, so the list must stay empty even though
        // the state does become expanded.
        behavior.removeBottomSheetCallback(callback)
        behavior.setStateSafely(BottomSheetBehavior.STATE_EXPANDED)

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertEquals(emptyList<Int>(), states)
    }
}
