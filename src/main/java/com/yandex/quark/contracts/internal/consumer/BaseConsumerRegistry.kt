package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

@InternalApi
open class BaseConsumerRegistry<Consumer : Any, Value : Any>(
    override val name: ConsumerRegistryName,
    // Method to notify consumer about value
    private val consumeValue: (Consumer, Value) -> Unit,
    private val replayCache: ReplayCache<Value>,
) : NotifiableConsumerRegistry<Consumer, Value> {

    /**
     * All access to that field is synchronized.
     * Add, remove, forEach must lock it
     */
    private val consumers = mutableSetOf<Consumer>()

    @Synchronized
    private fun removeConsumer(consumer: Consumer) {
        consumers.remove(consumer)
    }

    /**
     * Notify all consumer about new value
     *
     * @param value is used as a transparent pass-through to the consumer's callback method.
     *  If you need to pass several parameters to the callback you can create a special dto.
     *  Value type is introduced in the generic for this class
     * time complexity O(consumers.size)
     */
    @Synchronized
    override fun notifyAll(value: Value) {
        // The value is saved before consumers are notified, and under the lock, so a later
        // registrant replays it and misses nothing.
        replayCache.save(value)
        consumers.forEach { consumer -> consumeValue(consumer, value) }
    }

    /**
     * Register consumer to notifyAll.
     * If the notification is already stored in the replay cache, it will be called immediately.
     *
     * @return [Result] with [Disposable] to unsubscribe from notifications
     */
    @Synchronized
    override fun register(consumer: Consumer): Result<Disposable, QuarkError.InternalClientError> {
        // Adding an existing consumer leaves the set unchanged, but the replay still runs and
        // success is returned.
        consumers.add(consumer)
        replayCache.traverse { value -> consumeValue(consumer, value) }
        return ok(Disposable { removeConsumer(consumer) })
    }

    @Synchronized
    override fun reset() {
        // Drops consumers and cached values together; disposables returned earlier then have
        // nothing to remove.
        consumers.clear()
        replayCache.clear()
    }
}
