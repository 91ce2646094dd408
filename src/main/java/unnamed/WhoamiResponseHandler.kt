/*
 * Handles the "whoami" response. Status 0 calls onSuccess and returns 0, an error that the
 * subclass judges recoverable returns 0 without calling onSuccess, and any other error returns 1.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.WhoamiResponse

internal abstract class WhoamiResponseHandler : MessengerConnection.ResponseHandler<WhoamiResponse> {

    override val requestName: String get() = "whoami"
    override val responseClass: Class<WhoamiResponse> get() = WhoamiResponse::class.java

    override fun handleResponse(response: WhoamiResponse): Int {
        return if (response.status == 0) {
            onSuccess(response)
            0
        }
        else if (isRecoverableError(response)) {
            0
        }
        else {
            1
        }
    }

    abstract fun isRecoverableError(errorResponse: WhoamiResponse): Boolean

    abstract fun onSuccess(response: WhoamiResponse)
}
