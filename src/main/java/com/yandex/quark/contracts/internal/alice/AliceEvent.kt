/*
 * A closed set of Alice events, where five data classes each wrap a capability state, state,
 * request, response or error. Because the interface is sealed, a when expression over it can be
 * exhaustive without an else branch.
 */
package com.yandex.quark.contracts.internal.alice

import com.yandex.quark.alice.AliceCapabilityState
import com.yandex.quark.alice.AliceRequest
import com.yandex.quark.alice.AliceResponse
import com.yandex.quark.alice.AliceState
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError

/**
 * State or event of Alice.
 */
@InternalApi
sealed interface AliceEvent {

    data class CapabilityStateChanged(val newState: AliceCapabilityState) : AliceEvent

    data class StateChanged(val newState: AliceState) : AliceEvent

    data class RequestReceived(val request: AliceRequest) : AliceEvent

    data class ResponseReceived(val response: AliceResponse) : AliceEvent

    data class ErrorReceived(val error: QuarkError) : AliceEvent

    /**
     * A singleton with no payload, so every IsReady reference is the same instance.
     */
    object IsReady : AliceEvent
}
