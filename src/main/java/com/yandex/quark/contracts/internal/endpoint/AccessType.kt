/*
 * Enumerates the ways an endpoint can be accessed, including an Unknown value.
 */
package com.yandex.quark.contracts.internal.endpoint

import com.yandex.quark.annotations.InternalApi

@InternalApi
public enum class AccessType {
    Unknown,
    Local,
    Embedded,
    Remote;
}
