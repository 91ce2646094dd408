// Stand-in for the maker's RTC library (com.yandex.rtc, not served): a logger that writes each line to the
// session's log sink under the session's guid and the logger's tag.
package com.yandex.rtc.common.logger

import com.yandex.rtc.media.logger.LoggerDelegate
import unnamed.MessageLogger

class SessionTaggedLogger(
    private val delegate: LoggerDelegate,
    private val sessionGuid: String,
    private val tag: String,
) : MessageLogger {

    override fun info(message: String?) = delegate.log(sessionGuid, LoggerDelegate.Severity.INFO, tag, message.toString())

    override fun debug(message: String?) = delegate.log(sessionGuid, LoggerDelegate.Severity.DEBUG, tag, message.toString())

    override fun logFormatted(format: String?, arg: Any?) = debug(format?.let { String.format(it, arg) })
}
