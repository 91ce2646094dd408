package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/**
 * Registry of value consumers of type [Consumer]
 *
 * Consumers can subscribe for value call by [register] method
 * and unsubscribe via [Disposable] returned from register
 */
@InternalApi
interface ConsumerRegistry<Consumer> {
    val name: ConsumerRegistryName

    fun register(consumer: Consumer): Result<Disposable, QuarkError.InternalClientError>

    /**
     * The default does nothing; registries that hold consumers or cached values override it.
     */
    fun reset() = Unit
}
