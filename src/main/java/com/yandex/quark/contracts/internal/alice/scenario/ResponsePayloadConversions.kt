/*
 * Reads the on_success and on_fail objects into a ResponsePayload, throwing JSONException if
 * either is absent; addError writes an error field into the receiver itself and then serializes
 * it.
 */
@file:JvmName("ResponsePayloadKt")

package com.yandex.quark.contracts.internal.alice.scenario

import org.json.JSONObject

fun JSONObject.toResponsePayload(): ResponsePayload {
    return ResponsePayload(
        successPayload = getJSONObject("on_success"),
        failPayload = getJSONObject("on_fail")
    )
}

fun JSONObject.addError(message: String): String {
    put("error", message)
    return toString()
}
