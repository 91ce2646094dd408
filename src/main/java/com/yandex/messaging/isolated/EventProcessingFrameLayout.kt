/*
 * Forwards each touch event to an optional MotionEventProcessor just before the layout dispatches
 * it to children in the usual way.
 */
package com.yandex.messaging.isolated

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import unnamed.MotionEventProcessor

open class EventProcessingFrameLayout : FrameLayout {
    var eventProcessor: MotionEventProcessor? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // The processor gets its own copy of every touch event before normal dispatch.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        eventProcessor?.let { processor ->
            val copiedEvent = MotionEvent.obtain(ev)
            try {
                processor.process(copiedEvent)
            } finally {
                // Runs in finally, so the copy goes back to the pool even if the processor throws;
                // a processor must not keep the event after process returns.
                copiedEvent.recycle()
            }
        }

        // The processor returns nothing that affects dispatch, so the original event is dispatched
        // whether or not a processor is set.
        return super.dispatchTouchEvent(ev)
    }
}
