/*
 * Forwards each handled message to the callback while it is still reachable, so a long-lived
 * handler or its queued messages never keep the callback alive.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * This Handler holds weak reference to the Callback and can be strongly referenced.
 */
class WeakCallbackHandler: Handler {
    private val callbackRef: WeakReference<Callback>

    /**
     * Binds to the calling thread's Looper.
     */
    constructor(callback: Callback) {
        callbackRef = WeakReference(callback)
    }

    constructor(looper: Looper, callback: Callback) : super(looper) {
        callbackRef = WeakReference(callback)
    }

    override fun handleMessage(m: Message) {
        // Once the callback has been collected, messages are silently dropped.
        val callback = callbackRef.get() ?: return
        callback.handleMessage(m)
    }

    interface Callback {
        fun handleMessage(m: Message)
    }
}
