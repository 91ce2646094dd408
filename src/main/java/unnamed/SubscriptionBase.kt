package unnamed

import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse

/** A socket call subscribing to users' messages: builds each attempt's request, hears each answer. */
abstract class SubscriptionBase : MessengerConnection.Call<SubscriptionRequest, SubscriptionResponse> {
    abstract fun onResponse(subscriptionResponse: SubscriptionResponse)

    override fun handleResponse(response: SubscriptionResponse) = onResponse(response)
}
