/*
 * A replay cache that keeps nothing: save discards the value, traverse never calls back, and clear
 * does nothing.
 */
package com.yandex.quark.contracts.internal.consumer.cache

import com.yandex.quark.annotations.InternalApi

@InternalApi
public class DummyReplayCache<T : Any> : ReplayCache<T> {
    override fun save(value: T) {
    }

    override fun traverse(onValue: (T) -> Unit) {
    }

    override fun clear() {
    }
}
