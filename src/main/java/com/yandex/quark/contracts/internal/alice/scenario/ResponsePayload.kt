/*
 * Pairs the JSON objects to use on success and on failure.
 */
package com.yandex.quark.contracts.internal.alice.scenario

import org.json.JSONObject

data class ResponsePayload(
    val failPayload: JSONObject,
    val successPayload: JSONObject
)
