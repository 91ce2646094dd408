/*
 * Holds only the latest saved value in an atomic reference, so concurrent saves replace one
 * another and traversal sees at most one value.
 */
package com.yandex.quark.contracts.internal.consumer.cache

import com.yandex.quark.annotations.InternalApi
import java.util.concurrent.atomic.AtomicReference

@InternalApi
public class SingleValueReplayCache<T : Any> internal constructor() : ReplayCache<T> {
    private val currentValue = AtomicReference<T?>(null)

    override fun save(value: T) {
        currentValue.updateAndGet { value }
    }

    override fun traverse(onValue: (T) -> Unit) {
        // Reads the reference once, so a clear that runs at the same time cannot pass null to the
        // callback.
        currentValue.get()?.let(onValue)
    }

    override fun clear() {
        currentValue.updateAndGet { null }
    }
}
