package unnamed

import com.yandex.messaging.core.net.entities.SearchParams

/**
 * The messenger's technical error reports (the RTM reports), sent to its analytics sink. The event
 * name is chosen here: the first commit gives none.
 */
class MessengerRtmReporter(private val analytics: MessengerAnalytics) {

    /** A search request the backend answered with an error. */
    fun reportSearchError(params: SearchParams, errorCode: Int) {
        analytics.reportEvent(
            "search error",
            mapOf("code" to errorCode, "ranking" to params.ranking.value, "chat" to params.suggestChatId)
        )
    }

    /** A sync that failed (its bootstrap or history request). */
    fun reportError(error: Exception) {
        analytics.reportError("rtm error", error)
    }

    /** A file to save was not in the file cache. */
    fun reportCacheMiss(fileId: String) {
        analytics.reportEvent("file cache miss", mapOf("file_id" to fileId))
    }

    /** A cached file of [size] bytes could not be written to the downloads. */
    fun reportSaveError(fileId: String, size: Long) {
        analytics.reportEvent("file save error", mapOf("file_id" to fileId, "size" to size))
    }

    /** The idle time (ms) before a request that needs the connection. */
    fun reportIdleTime(idleMs: Long) {
        analytics.reportEvent("rtm idle time", mapOf("idle_ms" to idleMs))
    }
}
