/*
 * Wraps a registry name string as a distinct inline type.
 */
package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi

@JvmInline
@InternalApi
value class ConsumerRegistryName(
    val rawValue: String
)
