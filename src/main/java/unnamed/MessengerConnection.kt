package unnamed

import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.OnlyTimestampsHistoryResponse

/**
 * The messenger's socket connection to the backend: a call builds its request for each attempt
 * (retried after the backoff policy's delay, exponential unless given, until answered or cancelled) and gets the response.
 */
interface MessengerConnection {

    interface Call<Req, Resp> {
        fun createRequest(originService: Int, attemptNo: Int): Req
        fun handleResponse(response: Resp)
    }

    /** A request told by its method name and answer class; handleResponse gives 0 once it took the answer. */
    interface ResponseHandler<T> {
        val requestName: String
        val responseClass: Class<T>

        fun makeRequest(originService: Int, attemptNo: Int): Any

        fun handleResponse(response: T): Int
    }

    fun makeCall(call: Call<*, *>, backoffPolicy: BackoffPolicy = ExponentialBackoffPolicy()): Cancelable

    /** The handler's request made as a call (an answer ends the call, whatever code the handler gives). */
    fun <T> send(handler: ResponseHandler<T>): CancellableCall =
        makeCall(object : Call<Any, T> {
            override fun createRequest(originService: Int, attemptNo: Int) = handler.makeRequest(originService, attemptNo)

            override fun handleResponse(response: T) {
                handler.handleResponse(response)
            }
        })

    /** A history request that asks only timestamps (HistorySyncController), made as a call. */
    fun sendHistoryRequest(callback: HistoryTimestampsCallback): CancellableCall =
        makeCall(object : Call<HistoryRequest, OnlyTimestampsHistoryResponse> {
            override fun createRequest(originService: Int, attemptNo: Int) = callback.buildRequest(originService, attemptNo)

            override fun handleResponse(response: OnlyTimestampsHistoryResponse) = callback.handleResponse(response)
        })

    /** A page of a message's reactions (ReactionsDataSource), made as a call. */
    fun sendListReactionsRequest(callback: ListReactionsCallback): CancellableCall = makeCall(callback)

    /** The name of the socket the connection is on (null while none is connected). */
    fun getSocketName(): String?
}
