/*
 * Turns Alice listener callbacks into a single AliceEvent stream: each AliceListener and
 * AliceReadyListener callback wraps its argument in the matching AliceEvent type and passes it to
 * notifyAll, with consumers reached through AliceEventConsumer::consumeAliceEvent. No callback
 * here produces RequestReceived. The AliceEventReplayCache given to the base class keeps only
 * readiness and the latest state, not errors, responses or capability changes.
 */
package com.yandex.quark.core.common.internal.consumer.alice

import com.yandex.quark.alice.AliceCapabilityState
import com.yandex.quark.alice.AliceListener
import com.yandex.quark.alice.AliceReadyListener
import com.yandex.quark.alice.AliceResponse
import com.yandex.quark.alice.AliceState
import com.yandex.quark.contracts.internal.alice.AliceEvent
import com.yandex.quark.contracts.internal.alice.AliceEventConsumer
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.errors.QuarkError

/**
 * Provides all Alice events to [AliceEventConsumer]s.
 */
internal class AliceEventConsumerRegistry : BaseConsumerRegistry<AliceEventConsumer, AliceEvent>(
    name = ConsumerRegistryName(NAME),
    consumeValue = AliceEventConsumer::consumeAliceEvent,
    replayCache = AliceEventReplayCache(),
), AliceListener, AliceReadyListener {

    override fun onAliceCapabilityStateChanged(state: AliceCapabilityState) {
        notifyAll(AliceEvent.CapabilityStateChanged(newState = state))
    }

    override fun onAliceError(error: QuarkError) {
        notifyAll(AliceEvent.ErrorReceived(error = error))
    }

    /**
     * IsReady is a shared object with no payload; AliceEventReplayCache sets its ready flag when
     * it saves this event.
     */
    override fun onAliceReady() {
        notifyAll(AliceEvent.IsReady)
    }

    override fun onAliceResponse(response: AliceResponse) {
        notifyAll(AliceEvent.ResponseReceived(response = response))
    }

    override fun onAliceStateChanged(state: AliceState) {
        notifyAll(AliceEvent.StateChanged(newState = state))
    }

    private companion object {
        const val NAME = "AliceEventConsumerRegistry"
    }
}
