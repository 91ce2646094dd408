/*
 * Fans Alice events out to a set of consumers and remembers the ready flag and the latest state
 * and capability state events. A consumer added later gets those remembered events replayed at
 * once, in this order: ready, then state, then capability state. This lets it catch up without
 * waiting for the next change. All three methods are synchronized on the instance, so a replay
 * cannot interleave with a live dispatch.
 */
package com.yandex.quark.contracts.internal.alice.internal

import com.yandex.quark.contracts.internal.alice.AliceEvent
import com.yandex.quark.contracts.internal.alice.AliceEventConsumer
import com.yandex.quark.contracts.internal.alice.CompositeAliceEventConsumer

class BaseCompositeAliceEventConsumer(
    private val consumers: MutableSet<AliceEventConsumer>
) : CompositeAliceEventConsumer {

    private var aliceIsReady: Boolean = false

    private var latestAliceStateChangedEvent: AliceEvent.StateChanged? = null

    private var latestAliceCapabilityStateChangedEvent: AliceEvent.CapabilityStateChanged? = null

    @Synchronized
    override fun consumeAliceEvent(event: AliceEvent) {
        // Consumers receive the event before the cached copies are updated. Event kinds other than
        // the three below are forwarded but not cached.
        for (consumer in consumers) {
            consumer.consumeAliceEvent(event)
        }

        when (event) {
            AliceEvent.IsReady -> {
                aliceIsReady = true
            }
            is AliceEvent.StateChanged -> {
                latestAliceStateChangedEvent = event
            }
            is AliceEvent.CapabilityStateChanged -> {
                latestAliceCapabilityStateChangedEvent = event
            }
            else -> { }
        }
    }

    @Synchronized
    override fun addConsumer(consumer: AliceEventConsumer) {
        consumers.add(consumer)

        // The consumer is added to the set before the replay. Adding one already present still
        // replays the cached events to it.
        if (aliceIsReady) {
            consumer.consumeAliceEvent(AliceEvent.IsReady)
        }

        val latestAliceStateChanged = latestAliceStateChangedEvent
        if (latestAliceStateChanged != null) {
            consumer.consumeAliceEvent(latestAliceStateChanged)
        }

        val latestAliceCapabilityStateChanged = latestAliceCapabilityStateChangedEvent
        if (latestAliceCapabilityStateChanged != null) {
            consumer.consumeAliceEvent(latestAliceCapabilityStateChanged)
        }
    }

    @Synchronized
    override fun removeConsumer(consumer: AliceEventConsumer) {
        consumers.remove(consumer)
    }
}
