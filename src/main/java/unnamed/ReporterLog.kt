/*
 * Maps each level helper to an android.util.Log priority and hands the message and tags to the
 * given logger.
 */
package unnamed

import android.util.Log

/**
 * Log calls with an explicit logger, by level.
 */
class ReporterLog(val tag: String) {
    companion object {
        fun debug(logger: ReporterLogger, message: String, tags: List<String>) = logger.log(Log.DEBUG, message, tags)
        fun info(logger: ReporterLogger, message: String, tags: List<String>) = logger.log(Log.INFO, message, tags)
        fun warning(logger: ReporterLogger, message: String, tags: List<String>) = logger.log(Log.WARN, message, tags)
        fun error(logger: ReporterLogger, message: String, tags: List<String>) = logger.log(Log.ERROR, message, tags)
        /**
         * The tag list holds a single tag, which ReporterLogger uses as the logcat tag.
         */
        fun write(logger: ReporterLogger, message: String) = logger.log(Log.INFO, message, listOf("Antirobot"))
    }
}
