package unnamed

import android.view.MotionEvent
import android.view.View
import com.yandex.bricks.Brick

/**
 * The embedded chat's touch state: MessengerChatFragment hands the processor made here a copy of
 * each touch its root layout dispatches, and the brick tells whether a gesture is under way on the
 * chat (from the first finger down to the last finger up or a cancel). It shows no view of its own.
 */
class TimelineStateBrick : Brick() {

    var isTouched: Boolean = false
        private set

    fun createEventProcessor(root: View): MotionEventProcessor = MotionEventProcessor { event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> isTouched = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isTouched = false
        }
    }
}
