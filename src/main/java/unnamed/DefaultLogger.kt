package unnamed

import android.util.Log

/**
 * The Mob SDK's logger when the app gives none: Android's log.
 */
class DefaultLogger : Logger {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun logError(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }
}
