/*
 * Wraps CoordinatorLayout touch dispatch with an on/off switch and an optional observer. While
 * touchEnabled is false every event is dropped; otherwise a copy of each event goes to tapReporter
 * before normal dispatch.
 */
package com.yandex.messaging.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import unnamed.TapReporter

open class TapReportingLayout : CoordinatorLayout {

    var tapReporter: TapReporter? = null
    /**
     * Starts as false, so the layout ignores touches until a caller turns it on.
     */
    var touchEnabled = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled) {
            // Returning false reports the event as unhandled and keeps it from reaching the
            // children.
            return false
        }
        tapReporter?.let {
            // The reporter gets its own copy, which is recycled in finally even when report
            // throws, so the original event passed to super is not touched.
            val copyEvent = MotionEvent.obtain(ev)
            try {
                it.report(copyEvent)
            } finally {
                copyEvent.recycle()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
