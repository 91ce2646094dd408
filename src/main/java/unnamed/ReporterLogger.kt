package unnamed

import android.util.Log

/**
 * The reporter's logger: writes to logcat under the first tag.
 */
class ReporterLogger private constructor() {
    fun log(priority: Int, message: String, tags: List<String>) {
        Log.println(priority, tags.firstOrNull() ?: "Reporter", message)
    }

    /** An error with its exception's stack trace after the message. */
    fun error(message: String, throwable: Throwable, tags: List<String>) {
        log(Log.ERROR, message + "\n" + Log.getStackTraceString(throwable), tags)
    }

    companion object {
        private val instance = ReporterLogger()
        fun get(): ReporterLogger = instance
    }
}
