/*
 * Forwards java.util.logging records to AndroidLog with logger name, converted level, message and
 * throwable; close and flush do nothing.
 */
package unnamed

import java.util.logging.Handler
import java.util.logging.LogRecord

object ForwardingLogHandler : Handler() {

    override fun close() {
        // Do nothing.
    }

    override fun flush() {
        // Do nothing.
    }

    override fun publish(record: LogRecord) {
        AndroidLog.log(record.loggerName, toAndroidLevel(record), record.message, record.thrown)
    }
}
