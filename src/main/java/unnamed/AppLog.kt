package unnamed

import android.util.Log

/**
 * The app's log: errors go to the platform log under the caller's tag.
 */
object AppLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
