/*
 * A card-unbind response with no fields beyond DiehardResponse. The base class does the decoding,
 * and the three status fields are copied into this subtype.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class UnbindCardResponse : DiehardResponse {

    constructor(status: String, statusCode: String?, statusDescription: String?) : super(
        status,
        statusCode,
        statusDescription
    )


    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<UnbindCardResponse> = decodeJsonItem(item) { json ->
            val inner = DiehardResponse.fromJsonItem(json).getValue()
            UnbindCardResponse(inner.status, inner.statusCode, inner.statusDescription)
        }
    }
}
