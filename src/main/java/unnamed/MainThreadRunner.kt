/*
 * Posts block to the main looper's queue and returns at once. The block runs later, even when this
 * is called from the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
