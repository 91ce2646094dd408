/*
 * Test double for the Alice listener interfaces that records every callback argument in one set
 * per callback kind. Tests drive the callbacks, then call the verify methods to assert that a
 * given value arrived at least once. reset empties all five sets so one instance can be reused
 * across scenarios.
 */
package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.alice.AliceCapabilityState
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceRequest
import com.yandex.quark.alice.AliceRequestListener
import com.yandex.quark.alice.AliceResponse
import com.yandex.quark.alice.AliceState
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError

@InternalApi
class FakeAliceListener : AliceListener, AliceRequestListener {
    /**
     * Sets keep each distinct value once and lose arrival order, so the verify methods can only
     * check presence, not how often or in what order a value came.
     */
    private val errors = mutableSetOf<QuarkError>()
    private val responses = mutableSetOf<AliceResponse>()
    private val states = mutableSetOf<AliceState>()
    private val requests = mutableSetOf<AliceRequest>()
    private val capabilityStates = mutableSetOf<AliceCapabilityState>()

    override fun onAliceCapabilityStateChanged(state: AliceCapabilityState) {
        capabilityStates.add(state)
    }

    override fun onAliceError(error: QuarkError) {
        errors.add(error)
    }

    override fun onAliceRequest(request: AliceRequest) {
        requests.add(request)
    }

    override fun onAliceResponse(response: AliceResponse) {
        responses.add(response)
    }

    override fun onAliceStateChanged(state: AliceState) {
        states.add(state)
    }

    /**
     * Clears every recorded value, so verifications after this only see callbacks received later.
     */
    fun reset() {
        errors.clear()
        responses.clear()
        states.clear()
        requests.clear()
        capabilityStates.clear()
    }

    /**
     * check throws IllegalStateException with the message below when the value was never recorded
     * since creation or the last reset; equality follows the value type's equals.
     */
    fun verifyCapabilityState(expectedCapabilityState: AliceCapabilityState) {
        check(capabilityStates.contains(expectedCapabilityState)) { "Capability state not received: $expectedCapabilityState" }
    }

    fun verifyError(expectedError: QuarkError) {
        check(errors.contains(expectedError)) { "Error not received: $expectedError" }
    }

    fun verifyRequest(expectedRequest: AliceRequest) {
        check(requests.contains(expectedRequest)) { "Request not received: $expectedRequest" }
    }

    fun verifyResponse(expectedResponse: AliceResponse) {
        check(responses.contains(expectedResponse)) { "Response not received: $expectedResponse" }
    }

    fun verifyState(expectedState: AliceState) {
        check(states.contains(expectedState)) { "State not received: $expectedState" }
    }

}
