/*
 * Decodes a payment status check response. DiehardStatus3dsResponse decodes the base status fields
 * from the same item. The 3-DS redirect, form URL and QR code id are read as optional strings, and
 * an optional challenge_info object is decoded into PaymentChallengeInfo.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

open class CheckPaymentResponse(status: String, statusCode: String?, statusDescription: String?, val redirectURL: String?, val paymentFormUrl: String?, status3ds: String?, val challengeInfo: PaymentChallengeInfo?, val qrcId: String?)
        : DiehardStatus3dsResponse(status, statusCode, statusDescription, status3ds) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<CheckPaymentResponse> =
                decodeJsonItem(item) {
                    val response = DiehardStatus3dsResponse.fromJsonItem(it).getValue()
                    val json = it.castAsMap()
                    // tryGet followed by tryCastAsMap yields null when challenge_info is absent or
                    // not a map, so challengeInfo stays null and no decode is attempted.
                    val challengeInfoObject = json.tryGet("challenge_info")?.tryCastAsMap()
                    val challengeInfo = challengeInfoObject?.let {
                        // Inside let, it is the challenge map, not the outer item; unwrap takes
                        // the decoded value out of its result.
                        PaymentChallengeInfo.fromMapJsonItem(it).unwrap()
                    }
                    CheckPaymentResponse(
                            status = response.status,
                            statusCode = response.statusCode,
                            statusDescription = response.statusDescription,
                            status3ds = response.status3ds,
                            redirectURL = json.tryGetString("redirect_3ds_url"),
                            paymentFormUrl = json.tryGetString("processing_payment_form_url"),
                            qrcId = json.tryGetString("qrc_id"),
                            challengeInfo = challengeInfo
                    )
                }
    }
}
