/*
 * Decodes the status check response of a binding payment. DiehardStatus3dsResponse first decodes
 * the shared status, code, description and 3-DS status from the same item. The binding-specific
 * keys are then read from the same map, and both sets are combined into one
 * CheckBindingPaymentResponse.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

open class CheckBindingPaymentResponse(status: String, statusCode: String?, statusDescription: String?, val paymentMethodId: String, val rrn: String?, val redirectUrl: String?, status3ds: String?, val memberId: String?, val bindingResult: String?, val sbpUrl: String?, val qrcId: String?)
        : DiehardStatus3dsResponse(status, statusCode, statusDescription, status3ds) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<CheckBindingPaymentResponse> =
                decodeJsonItem(item) {
                    val response = DiehardStatus3dsResponse.fromJsonItem(it).getValue()
                    val json = it.castAsMap()
                    // payment_method_full is the only extra key read with getString; every other
                    // extra field uses tryGetString and may be null.
                    val paymentMethodId = json.getString("payment_method_full")
                    // Field names differ from the JSON keys: redirectUrl comes from
                    // redirect_3ds_url and sbpUrl from processing_payment_form_url.
                    CheckBindingPaymentResponse(
                            status = response.status,
                            statusCode = response.statusCode,
                            statusDescription = response.statusDescription,
                            status3ds = response.status3ds,
                            redirectUrl = json.tryGetString("redirect_3ds_url"),
                            paymentMethodId = paymentMethodId,
                            rrn = json.tryGetString("rrn"),
                            memberId = json.tryGetString("member_id"),
                            bindingResult = json.tryGetString("binding_result"),
                            sbpUrl = json.tryGetString("processing_payment_form_url"),
                            qrcId = json.tryGetString("qrc_id")
                    )
                }
    }
}
