// Stand-in for AppMetrica's MviTouchEvent (analytics service, not served): a touch taken from a MotionEvent.
package io.appmetrica.analytics

import android.app.Activity
import android.view.MotionEvent

class MviTouchEvent private constructor(val action: Int, val eventTime: Long) {
    companion object {
        @JvmStatic
        fun from(activity: Activity, event: MotionEvent): MviTouchEvent = MviTouchEvent(event.action, event.eventTime)
    }
}
