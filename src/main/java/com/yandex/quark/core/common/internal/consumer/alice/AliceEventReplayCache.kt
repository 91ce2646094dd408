/*
 * Keeps a compact replay of Alice events: save records only the ready flag and the latest state,
 * traverse replays them as at most two events, and clear resets both.
 */
package com.yandex.quark.core.common.internal.consumer.alice

import com.yandex.quark.alice.AliceState
import com.yandex.quark.contracts.internal.alice.AliceEvent
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache

internal class AliceEventReplayCache: ReplayCache<AliceEvent> {
    private var aliceIsReady: Boolean = false
    private var currentAliceState: AliceState = AliceState.None

    @Synchronized
    override fun clear() {
        aliceIsReady = false
        currentAliceState = AliceState.None
    }

    @Synchronized
    override fun save(value: AliceEvent) {
        // Only IsReady and StateChanged change the cache; the other event kinds are ignored.
        when (value) {
            AliceEvent.IsReady -> aliceIsReady = true
            is AliceEvent.StateChanged -> currentAliceState = value.newState
            is AliceEvent.ErrorReceived -> {}
            is AliceEvent.ResponseReceived -> {}
            is AliceEvent.RequestReceived -> {}
            is AliceEvent.CapabilityStateChanged -> {}
        }
    }

    /**
     * All three methods lock this instance, so onValue runs while the lock is held.
     */
    @Synchronized
    override fun traverse(onValue: (AliceEvent) -> Unit) {
        if (aliceIsReady) {
            onValue(AliceEvent.IsReady)
        }
        // Sent even when no state was saved, so it yields StateChanged(None) after clear; e.g.
        // after IsReady then StateChanged(S), traverse gives IsReady, then StateChanged(S).
        onValue(AliceEvent.StateChanged(newState = currentAliceState))
    }
}
