/*
 * Provides a throttling wrapper that lets a function run at most once per 500 ms of uptime and
 * drops calls in between. It also provides a click-observable factory for views.
 */
package unnamed

import android.os.SystemClock
import android.view.View

fun <T> throttle(f: (T) -> Unit): (T) -> Unit {
    var lastInvokeTimeMillis = 0L

    return { value: T ->
        val callTimeMillis = SystemClock.uptimeMillis()
        // The first call always passes, since the start value 0 is at most any uptime. A call at
        // 1000 runs and blocks until 1500, a call at 1200 is dropped, and a call at 1500 runs
        // again.
        if (lastInvokeTimeMillis <= callTimeMillis) {
            f(value)
            lastInvokeTimeMillis = callTimeMillis + 500L
        }
    }
}

fun View.observeClicks(debounce: Boolean = true): ValueObservable<Unit> = ViewClickEmitter(
    view = this,
    debounce = debounce
) {

}
