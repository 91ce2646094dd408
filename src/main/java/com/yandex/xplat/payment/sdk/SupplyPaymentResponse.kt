/*
 * A supply-payment response that adds nothing to DiehardResponse. Its status, statusCode and
 * statusDescription are parsed by the base class and then copied into this subtype.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

internal class SupplyPaymentResponse : DiehardResponse {

    constructor(status: String, statusCode: String?, statusDescription: String?
    ) : super(status, statusCode, statusDescription)


    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<SupplyPaymentResponse> = decodeJsonItem(item) { json ->
            val inner = DiehardResponse.fromJsonItem(json).getValue()
            SupplyPaymentResponse(inner.status, inner.statusCode, inner.statusDescription)
        }
    }
}
