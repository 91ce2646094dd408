/*
 * Process-wide singleton that keeps the Context passed to setContext, replacing any earlier value;
 * passing null clears it.
 */
package unnamed

import android.content.Context

object AppContextHolder2 {
    private var context: Context? = null
    private var defaultSettings: Sentinel = Sentinel.SentinelImpl
    private var maxSize: Int = 15
    private var initialSize: Int = 15

    fun setContext(value: Context?) {
        context = value
    }
}
