package unnamed

import com.yandex.messaging.core.net.entities.proto.PollInfoResponse

abstract class PollInfoHandler : ResponseHandler<PollInfoResponse> {

    open fun onErrorResponse(errorResponse: PollInfoResponse): Boolean {
        return false
    }

    abstract fun onSuccess(response: PollInfoResponse)

    /**
     * Status 0 is success and returns 0; otherwise onErrorResponse runs, its result is ignored,
     * and the mapped error code is returned.
     */
    override fun handleResponse(response: PollInfoResponse): Int {
        return if (response.status == 0) {
            onSuccess(response)
            0
        } else {
            onErrorResponse(response)
            ResponseHandler.toErrorCode(response.status)
        }
    }

    override fun getMethodName(): String {
        return "poll_info"
    }

    override fun getResponseClass(): Class<PollInfoResponse> {
        return PollInfoResponse::class.java
    }
}
