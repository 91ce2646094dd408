/*
 * Carries the failure message of an arpc request as plain data.
 */
package com.yandex.quark.contracts.internal.arpc

import com.yandex.quark.annotations.InternalApi

@InternalApi
data class ArpcClientError(
    val message: String,
)
