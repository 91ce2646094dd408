/*
 * One shared instance maps each level method to an Android Log priority and prints through
 * Log.println, using the tag "Calls" when the tag list is empty.
 */
package unnamed

import android.util.Log

/**
 * The calls plugin's logger: writes to logcat under the first tag.
 */
class CallsLogger private constructor() {
    fun d(message: String, tags: List<String> = emptyList()) = log(Log.DEBUG, message, tags)
    fun i(message: String, tags: List<String> = emptyList()) = log(Log.INFO, message, tags)
    fun w(message: String, tags: List<String> = emptyList()) = log(Log.WARN, message, tags)
    fun e(message: String, tags: List<String> = emptyList()) = log(Log.ERROR, message, tags)

    private fun log(priority: Int, message: String, tags: List<String>) {
        Log.println(priority, tags.firstOrNull() ?: "Calls", message)
    }

    companion object {
        /**
         * Created once with the companion; the private constructor leaves get() as the only way to
         * reach it.
         */
        private val instance = CallsLogger()
        fun get(): CallsLogger = instance
    }
}
