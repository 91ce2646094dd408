package unnamed

import com.squareup.moshi.Moshi
import com.yandex.messaging.backend.MessengerBackend
import okhttp3.Call

/**
 * Reports network failures of the messenger's connections (the address or status, and the failure's
 * stage code): to analytics, or, as the messenger's module builds it, to the backend.
 */
class OnlineReporter private constructor(private val report: (event: String, params: Array<Any>) -> Unit) {

    constructor(analytics: MessengerAnalytics) : this({ event, params -> analytics.reportEvent(event, *params) })

    /**
     * The backend's reporter (MessengerModule.provideApiClient): the first commit gives no path or
     * format for its requests, so each report goes to the backend's stand-in, where it fails unheard.
     */
    constructor(
        environmentTypeMap: EnvironmentTypeMap,
        httpCallFactory: Call.Factory,
        proto: ProtoCodec,
        moshi: Moshi,
        userAgent: String,
        httpConfig: HttpConfig,
        hostName: () -> String,
    ) : this({ _, _ -> MessengerBackend.request { } })

    fun reportError(url: String, status: String, code: Int) {
        report("online error", arrayOf("url", url, "status", status, "code", code))
    }

    fun reportStatus(status: String, code: Int) {
        report("online status", arrayOf("status", status, "code", code))
    }

    fun reportUndelivered(chatId: String, timestamp: Long) {
        report("online undelivered", arrayOf("chat_id", chatId, "timestamp", timestamp))
    }

    fun reportSubscribed(addresseeId: String, listeners: Int) {
        report("online subscribed", arrayOf("addressee_id", addresseeId, "listeners", listeners))
    }

    fun reportUnsubscribed(addresseeId: String, listeners: Int) {
        report("online unsubscribed", arrayOf("addressee_id", addresseeId, "listeners", listeners))
    }
}
