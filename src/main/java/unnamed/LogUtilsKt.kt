/*
 * Logs a throwable at error priority, with no message, when minPriority allows error logging.
 */
package unnamed

import android.util.Log

fun LogSink.logError(tag: String, throwable: Throwable?) {
    if (minPriority <= Log.ERROR) {
        log(tag, Log.ERROR, null, throwable)
    }
}
