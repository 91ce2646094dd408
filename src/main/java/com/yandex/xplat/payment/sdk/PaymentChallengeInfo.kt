/*
 * Decodes a check_payment reply's challenge block into PaymentChallengeInfo and returns it wrapped
 * in the FileResult that decodeJsonItem builds.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

/** The challenge_info block of a check_payment reply: which challenge and its verification data. */
open class PaymentChallengeInfo(
    val method: String,
    val verificationId: String?,
    val maskedPhone: String?,
    val denyResendUntil: String?,
) {
    companion object {
        /**
         * method is read with getString and so is required. The other three fields use
         * tryGetString and may come back null.
         */
        fun fromMapJsonItem(item: MapJsonItem): FileResult<PaymentChallengeInfo> = decodeJsonItem(item) {
            val json = it.castAsMap()
            PaymentChallengeInfo(
                json.getString("method"),
                json.tryGetString("verification_id"),
                json.tryGetString("masked_phone_for_sms"),
                json.tryGetString("deny_resend_until"),
            )
        }
    }
}
