package unnamed

import com.yandex.messaging.core.net.entities.SearchParams

/**
 * The messenger's technical error reports (the RTM reports), sent to its analytics sink. The event
 * name is chosen here: the first commit gives none.
 */
class RtmReporter2(private val analytics: Analytics2) {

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

    /** The idle time (ms) before a request that needs the connection. */
    fun reportIdleTime(idleMs: Long) {
        analytics.reportEvent("rtm idle time", mapOf("idle_ms" to idleMs))
    }
}
