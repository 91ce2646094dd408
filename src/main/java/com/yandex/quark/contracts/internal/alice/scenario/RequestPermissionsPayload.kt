/*
 * Holds the success, failure and permissions JSON arrays of a permission request.
 */
package com.yandex.quark.contracts.internal.alice.scenario

import org.json.JSONArray

data class RequestPermissionsPayload(
    val failPayload: JSONArray,
    val successPayload: JSONArray,
    val permissions: JSONArray
)
