/*
 * Error payload with a required message and an optional serializeId, built either by Moshi or from
 * a JSONObject.
 */
package com.yandex.messaging.miniapps.js.messages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject
import unnamed.getOptionalString

@JsonClass(generateAdapter = true)
data class MiniAppMessageError(
    @Json(name = "message") val message: String,
    @Json(name = "serializeId") val serializeId: String? = null,
) {
    /**
     * getString throws if message is absent.
     */
    constructor(obj: JSONObject) : this(
        message = obj.getString("message"),
        serializeId = obj.getOptionalString("serializeId"),
    )
}
