package unnamed

import android.util.Log

/**
 * Writes a java.util.logging record's parts to the Android log under the logger's name; a thrown
 * exception's stack trace follows the message.
 */
internal object AndroidLog {
    fun log(loggerName: String?, level: Int, message: String?, thrown: Throwable?) {
        var text = message.orEmpty()
        if (thrown != null) {
            text = text + '\n' + Log.getStackTraceString(thrown)
        }
        Log.println(level, loggerName, text)
    }
}
