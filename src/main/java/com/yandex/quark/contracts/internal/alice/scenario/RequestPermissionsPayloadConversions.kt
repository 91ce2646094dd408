/*
 * Builds a RequestPermissionsPayload from the on_success, on_fail and permissions arrays;
 * org.json's getJSONArray throws JSONException when a key is missing or not an array.
 */
@file:JvmName("RequestPermissionsPayloadKt")

package com.yandex.quark.contracts.internal.alice.scenario

import org.json.JSONObject

fun JSONObject.toRequestPermissionsPayload(): RequestPermissionsPayload {
    return RequestPermissionsPayload(
        successPayload = getJSONArray("on_success"),
        failPayload = getJSONArray("on_fail"),
        permissions = getJSONArray("permissions")
    )
}
