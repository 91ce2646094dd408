/*
 * Routes log calls to a replaceable backend and does no work when that backend reports itself
 * disabled. When no tag is given, the tag is taken from the caller's stack frame.
 */
package unnamed

import com.evraro.logging.LogLevel

object KLog {

    /**
     * Starts as KLogBackend.NoOpLogger; assign another backend to send output elsewhere.
     */
    var logger: KLogBackend = KLogBackend.NoOpLogger

    /**
     * Returns the first frame outside KLog and java.lang.Thread as "Class[line]", for example
     * "MainActivity[42]".
     */
    private fun callerTag(): String {
        if (isEnabled()) {
            val stackTraceElements = Thread.currentThread().stackTrace
            for (i in 1..stackTraceElements.lastIndex) {
                if (stackTraceElements[i].className != KLog::class.java.name
                        && stackTraceElements[i].className.indexOf("java.lang.Thread")!= 0) {
                    return "${stackTraceElements[i].className.substringAfterLast('.')}[${stackTraceElements[i].lineNumber}]"
                }
            }
        }
        // Used when logging is disabled or no outside frame is found.
        return "KLog"
    }

    fun isEnabled() = logger.isEnabled

    fun log(logLevel: LogLevel, tag: String? = null, message: String, throwable: Throwable? = null) {
        if (!isEnabled()) {
            return
        }
        if (throwable == null) {
            logger.log(logLevel, tag ?: callerTag(), message)
        } else {
            logger.logError(logLevel, tag ?: callerTag(), message, throwable)
        }
    }
}
