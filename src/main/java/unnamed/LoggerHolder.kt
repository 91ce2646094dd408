/*
 * Holds one process-wide logger that callers install and then log through; each level method
 * forwards to it and does nothing while none is installed.
 */
package unnamed

internal class LoggerHolder {
    companion object {
        /**
         * Volatile, so a logger installed on one thread is seen by later log calls on other
         * threads.
         */
        @Volatile
        private var logger: LockerClientLogger? = null
        private val lock = Any()

        fun installLogger(logger: LockerClientLogger?) {
            synchronized(LoggerHolder::class.java) {
                LoggerHolder.logger = logger
            }
        }

        fun debug(info: String) {
            logger?.debug(info)
        }

        fun info(info: String) {
            logger?.info(info)
        }

        fun warning(info: String) {
            logger?.warn(info)
        }

        fun error(info: String, e: Throwable) {
            logger?.error(info, e)
        }
    }
}
