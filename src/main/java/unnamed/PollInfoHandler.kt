/*
 * Base class for a poll_info call over the messenger connection. Subclasses build the request and
 * handle success, and they may override error handling. createRequest forwards to buildRequest,
 * and handleResponse routes each response by its status to onSuccess or onErrorResponse.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse

abstract class PollInfoHandler : MessengerConnection.Call<PollInfoRequest, PollInfoResponse> {

    /**
     * The default leaves the response unused and returns false.
     */
    open fun onErrorResponse(errorResponse: PollInfoResponse): Boolean {
        return false
    }

    abstract fun onSuccess(response: PollInfoResponse)

    abstract fun buildRequest(originService: Int, attemptNo: Int): PollInfoRequest

    override fun createRequest(originService: Int, attemptNo: Int): PollInfoRequest = buildRequest(originService, attemptNo)

    /**
     * Status 0 is success; otherwise onErrorResponse runs and its result is ignored.
     */
    override fun handleResponse(response: PollInfoResponse) {
        if (response.status == 0) {
            onSuccess(response)
        } else {
            onErrorResponse(response)
        }
    }

    fun getMethodName(): String {
        return "poll_info"
    }

    fun getResponseClass(): Class<PollInfoResponse> {
        return PollInfoResponse::class.java
    }
}
