/*
 * Forwards each call-session log line to Logger with the session guid prefixed. INFO, WARNING and
 * ERROR lines are also kept in memory as LogEntity records in an insertion-ordered LinkedList. log
 * is synchronized, so each append and its trim happen under one lock. DEBUG and SENSITIVE lines go
 * only to Logger and are never buffered.
 */
package com.yandex.messaging.internal.calls.logs

import com.yandex.rtc.media.logger.LoggerDelegate
import java.util.Date
import java.util.LinkedList
import unnamed.Assertions
import unnamed.Logger

class LogDelegate : LoggerDelegate {

    /**
     * The stored message keeps at most its first 2,000 characters, and datetime is the moment of
     * the call.
     */
    private fun createEntry(
        guid: String,
        severity: LoggerDelegate.Severity,
        tag: String,
        message: String
    ) = LogEntity(
        guid = guid,
        datetime = Date(),
        severity = toLogSeverity(severity),
        tag = tag,
        message = message.take(2_000)
    )

    private fun toLogSeverity(severity: LoggerDelegate.Severity): LogEntity.Severity {
        return when (severity) {
            LoggerDelegate.Severity.INFO -> LogEntity.Severity.INFO
            LoggerDelegate.Severity.WARNING -> LogEntity.Severity.WARNING
            LoggerDelegate.Severity.ERROR -> LogEntity.Severity.ERROR
            else -> {
                // log only calls createEntry for INFO, WARNING and ERROR, so any other value fails
                // the assertion and, if that returns, is recorded as ERROR.
                Assertions.fail("Should not happen")
                LogEntity.Severity.ERROR
            }
        }
    }

    private var entries = LinkedList<LogEntity>()

    @Synchronized
    override fun log(
        sessionGuid: String,
        severity: LoggerDelegate.Severity,
        tag: String,
        message: String
    ) {
        val maskedMessage = "[$sessionGuid] $message"
        when (severity) {
            LoggerDelegate.Severity.DEBUG -> Logger.debug(tag, maskedMessage)
            LoggerDelegate.Severity.INFO -> {
                Logger.info(tag, maskedMessage)
                // The buffered entry holds the raw message without the guid prefix, because the
                // guid is kept in its own field.
                entries.add(createEntry(sessionGuid, severity, tag, message))
            }
            LoggerDelegate.Severity.WARNING -> {
                Logger.warning(tag, maskedMessage)
                entries.add(createEntry(sessionGuid, severity, tag, message))
            }
            LoggerDelegate.Severity.ERROR -> {
                Logger.error(tag, maskedMessage)
                entries.add(createEntry(sessionGuid, severity, tag, message))
            }
            LoggerDelegate.Severity.SENSITIVE -> {
                // SENSITIVE text is logged at error level but kept out of entries.
                Logger.error(tag, maskedMessage)
            }
        }
        // Drop the oldest entry once the buffer grows past its limit
        if (entries.size > 500) {
            // Each call adds at most one entry, so a single poll keeps the list at no more than
            // 500.
            entries.poll()
        }
    }

    companion object {
        const val MAX_SIZE = 8
    }
}
