// Stand-in for the maker's RTC media library (com.yandex.rtc.media, not served): the log sink a call
// session writes its lines to, each with the session's guid and a severity (the app's LogDelegate).
package com.yandex.rtc.media.logger

interface LoggerDelegate {
    fun log(sessionGuid: String, severity: Severity, tag: String, message: String)

    enum class Severity { DEBUG, INFO, WARNING, ERROR, SENSITIVE }
}
