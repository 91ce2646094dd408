/*
 * Builds a ChallengeSms from a JSON challenge map, keeping the verification id, the optional
 * masked phone and resend deadline, and a binding id.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.ChallengeInfo
import unnamed.FileResult

/**
 * bindingId is private, so code outside this class cannot read it; denyResendUntil stays a raw
 * string and is not parsed into a time here.
 */
open class ChallengeSms(method: String, val verificationId: String, val maskedPhoneForSms: String?, val denyResendUntil: String?, private val bindingId: String) : ChallengeInfo(method) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<ChallengeSms> {
            return decodeJsonItem(item) {
                val json = it.castAsMap()
                ChallengeSms(
                    method = json.getString("method"),
                    verificationId = json.getString("verification_id"),
                    maskedPhoneForSms = json.tryGetString("masked_phone_for_sms"),
                    denyResendUntil = json.tryGetString("deny_resend_until"),
                    bindingId = json.getString("binding_id")
                )
            }
        }
    }
}
