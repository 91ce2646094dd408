package unnamed

import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.OnlyTimestampsHistoryResponse

/**
 * The messenger's socket connection to the backend: a call builds its request for each attempt
 * (retried after the backoff policy's delay, exponential unless given, until answered or cancelled) and gets the response.
 */
interface SocketConnection2 {

    interface Call<Req, Resp> {
        fun createRequest(originService: Int, attemptNo: Int): Req
        fun handleResponse(response: Resp)
    }

    fun makeCall(call: Call<*, *>, backoffPolicy: BackoffPolicy = ExponentialBackoffPolicy()): Cancelable

    /** A history request that asks only timestamps (HistorySyncController), made as a call. */
    fun sendHistoryRequest(callback: HistoryTimestampsCallback): CancellableCall =
        makeCall(object : Call<HistoryRequest, OnlyTimestampsHistoryResponse> {
            override fun createRequest(originService: Int, attemptNo: Int) = callback.buildRequest(originService, attemptNo)

            override fun handleResponse(response: OnlyTimestampsHistoryResponse) = callback.handleResponse(response)
        })

    /** The name of the socket the connection is on (null while none is connected). */
    fun getSocketName(): String?
}
