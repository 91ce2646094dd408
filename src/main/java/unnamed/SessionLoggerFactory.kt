/*
 * Makes SessionTaggedLogger instances that share one delegate and session id, each with its own
 * tag.
 */
package unnamed

import com.yandex.rtc.media.logger.LoggerDelegate
import com.yandex.rtc.common.logger.SessionTaggedLogger

class SessionLoggerFactory(private val delegate: LoggerDelegate, sessionGuid: String?) {

    /**
     * A null session id is replaced by "-".
     */
    private val sessionGuid: String = sessionGuid ?: "-"

    fun createLogger(tag: String): MessageLogger {
        return SessionTaggedLogger(delegate, sessionGuid, tag)
    }
}
