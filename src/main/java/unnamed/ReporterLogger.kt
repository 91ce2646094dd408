package unnamed

import android.util.Log

/**
 * The reporter's logger: writes to logcat under the first tag.
 */
class ReporterLogger private constructor() {
    fun log(priority: Int, message: String, tags: List<String>) {
        Log.println(priority, tags.firstOrNull() ?: "Reporter", message)
    }

    companion object {
        private val instance = ReporterLogger()
        fun get(): ReporterLogger = instance
    }
}
