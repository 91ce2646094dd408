/*
 * True when the calling thread's Looper is Android's main Looper.
 */
package unnamed

import android.os.Looper

val isMainThread: Boolean get() = isMainLooper

private val isMainLooper: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()
