/*
 * Error value returned when a proto adapter operation fails.
 */
package com.yandex.quark.platform.utils.adapter

import com.yandex.quark.annotations.InternalApi

@InternalApi
public data class ProtoAdapterError(
    val message: String,
    val cause: Throwable? = null
)
