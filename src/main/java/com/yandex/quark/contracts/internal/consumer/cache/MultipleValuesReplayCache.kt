/*
 * Keeps the latest values up to a fixed capacity in insertion order, dropping the oldest first,
 * and synchronizes every operation on the instance.
 */
package com.yandex.quark.contracts.internal.consumer.cache

import com.yandex.quark.annotations.InternalApi

@InternalApi
public class MultipleValuesReplayCache<T : Any> internal constructor(private val capacity: Int) : ReplayCache<T> {
    init {
        // Capacities 0 and 1 are left to the other caches that ReplayCache.of picks.
        require(capacity > 1) { "Capacity must be at least 2, got $capacity" }
    }

    private val values = ArrayDeque<T>(capacity)

    @Synchronized
    override fun save(value: T) {
        // Makes room before adding; with capacity 3 holding a, b, c, saving d leaves b, c, d.
        while (values.size >= capacity) {
            values.removeFirst()
        }
        values.addLast(value)
    }

    @Synchronized
    override fun traverse(onValue: (T) -> Unit) {
        // The callback runs while the lock is held, so other threads' saves and clears wait until
        // the traversal ends.
        for (value in values) {
            onValue(value)
        }
    }

    @Synchronized
    override fun clear() {
        values.clear()
    }
}
