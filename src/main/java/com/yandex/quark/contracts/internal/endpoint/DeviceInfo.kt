/*
 * Holds an endpoint's manufacturer, model, hardware and software version strings, compared by
 * value.
 */
package com.yandex.quark.contracts.internal.endpoint

import com.yandex.quark.annotations.InternalApi

@InternalApi
public data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val hwVersion: String,
    val swVersion: String,
)
