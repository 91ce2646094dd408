/*
 * Holds one buffered call log line, with its guid, time, severity, tag and message; Severity
 * covers the three stored levels.
 */
package com.yandex.messaging.internal.calls.logs

import java.util.Date

internal data class LogEntity(
    val guid: String?,
    val datetime: Date,
    val severity: Severity,
    val tag: String,
    val message: String
) {
    enum class Severity {
        INFO,
        WARNING,
        ERROR
    }
}
