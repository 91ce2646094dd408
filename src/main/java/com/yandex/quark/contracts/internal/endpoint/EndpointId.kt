/*
 * Wraps an endpoint id string in an inline type that is kept apart from plain strings.
 */
package com.yandex.quark.contracts.internal.endpoint

import com.yandex.quark.annotations.InternalApi
import kotlin.jvm.JvmInline

@InternalApi
@JvmInline
public value class EndpointId(public val id: String)
