package unnamed

import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse

/** A socket call subscribing to users' messages; the request is built anew for each attempt. */
abstract class SubscriptionCallback : MessengerConnection.Call<SubscriptionRequest, SubscriptionResponse> {

    abstract fun buildRequest(originService: Int, attemptNo: Int): SubscriptionRequest

    abstract fun onResponse(response: SubscriptionResponse)

    /** An answer carrying an error; returns how it was handled (0: not handled here). */
    open fun onErrorResponse(response: SubscriptionResponse): Int = 0

    override fun createRequest(originService: Int, attemptNo: Int): SubscriptionRequest =
        buildRequest(originService, attemptNo)

    override fun handleResponse(response: SubscriptionResponse) {
        if (response.errorInfo == null) onResponse(response) else onErrorResponse(response)
    }
}
