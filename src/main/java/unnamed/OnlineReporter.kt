package unnamed

/**
 * Reports network failures of the messenger's connections (the address or status, and the failure's
 * stage code) to analytics.
 */
class OnlineReporter(private val analytics: Analytics2) {
    fun reportError(url: String, status: String, code: Int) {
        analytics.reportEvent("online error", "url", url, "status", status, "code", code)
    }

    fun reportStatus(status: String, code: Int) {
        analytics.reportEvent("online status", "status", status, "code", code)
    }

    fun reportUndelivered(chatId: String, timestamp: Long) {
        analytics.reportEvent("online undelivered", "chat_id", chatId, "timestamp", timestamp)
    }
}
