/*
 * Defines a cache that stores values and later replays them to a callback, plus a factory that
 * picks an implementation by capacity.
 */
package com.yandex.quark.contracts.internal.consumer.cache

import com.yandex.quark.annotations.InternalApi

@InternalApi
public interface ReplayCache<T : Any> {
    public fun save(value: T)
    public fun traverse(onValue: (T) -> Unit)
    public fun clear()

    public companion object {
        public fun <T : Any> of(capacity: Int): ReplayCache<T> {
            require(capacity >= 0) { "Capacity must be at least 0, got $capacity" }

            // With capacity 0 nothing is kept, with 1 only the latest value, and with 2 or more
            // that many latest values.
            return when (capacity) {
                0 -> DummyReplayCache()
                1 -> SingleValueReplayCache()
                else -> MultipleValuesReplayCache(capacity)
            }
        }
    }
}
